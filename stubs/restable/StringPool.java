// Stand-in for an ARSC string pool chunk (UTF-8 or UTF-16, no styles).
package restable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class StringPool {
    public final boolean utf8;
    public final int count;
    public final int[] offsets;
    public final byte[] data;
    // Bytes write() emits: 28-byte header, the offsets, the padded data.
    public final int chunkSize;

    public StringPool(boolean utf8, String... strings) {
        this.utf8 = utf8;
        count = strings.length;
        offsets = new int[count];
        ByteArrayOutputStream d = new ByteArrayOutputStream();
        for (int i = 0; i < count; i++) {
            offsets[i] = d.size();
            String s = strings[i];
            if (utf8) {
                byte[] b = s.getBytes(StandardCharsets.UTF_8);
                writeLength8(d, s.length());
                writeLength8(d, b.length);
                d.write(b, 0, b.length);
                d.write(0);
            } else {
                d.write(ByteUtils.shortToBytes((short) s.length()), 0, 2);
                for (char c : s.toCharArray()) {
                    d.write(ByteUtils.charToBytes(c), 0, 2);
                }
                d.write(0);
                d.write(0);
            }
        }
        while (d.size() % 4 != 0) {
            d.write(0);
        }
        data = d.toByteArray();
        chunkSize = 28 + 4 * count + data.length;
    }

    private static void writeLength8(ByteArrayOutputStream d, int len) {
        if (len >= 0x80) {
            d.write(0x80 | (len >> 8));
        }
        d.write(len & 0xFF);
    }

    public void write(ByteArrayOutputStream out) throws IOException {
        new ChunkHeader((short) 0x0001, (short) 0x001C, chunkSize).write(out);
        out.write(ByteUtils.intToBytes(count));
        out.write(ByteUtils.intToBytes(0));
        out.write(ByteUtils.intToBytes(utf8 ? 0x100 : 0));
        out.write(ByteUtils.intToBytes(count == 0 ? 0 : 28 + 4 * count));
        out.write(ByteUtils.intToBytes(0));
        for (int offset : offsets) {
            out.write(ByteUtils.intToBytes(offset));
        }
        out.write(data);
    }
}
