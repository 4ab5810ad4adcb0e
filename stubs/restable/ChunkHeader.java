// Stand-in for an ARSC chunk header: type u16, header size u16, chunk size u32.
package restable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ChunkHeader {
    public final short type;
    public final short headerSize;
    public final int size;

    public ChunkHeader(short type, short headerSize, int size) {
        this.type = type;
        this.headerSize = headerSize;
        this.size = size;
    }

    public void write(ByteArrayOutputStream out) throws IOException {
        out.write(ByteUtils.shortToBytes(type));
        out.write(ByteUtils.shortToBytes(headerSize));
        out.write(ByteUtils.intToBytes(size));
    }
}
