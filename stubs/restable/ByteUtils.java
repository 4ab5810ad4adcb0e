// Stand-in for the byte helpers of Material's ColorResourcesTableCreator (ARSC is little-endian).
package restable;

import java.util.Comparator;

public final class ByteUtils {
    // Type id of "color" in the table being written (1-based).
    public static byte typeId = 1;

    public static final Comparator<ColorEntry> ORDER = (a, b) -> Short.compare(a.entryId, b.entryId);

    private ByteUtils() {
    }

    public static byte[] intToBytes(int v) {
        return new byte[] {(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >>> 24)};
    }

    public static byte[] shortToBytes(short v) {
        return new byte[] {(byte) v, (byte) (v >> 8)};
    }

    public static byte[] charToBytes(char c) {
        return new byte[] {(byte) c, (byte) (c >> 8)};
    }
}
