// Stand-in for an ARSC package chunk: header, type and key string pools and the color type spec.
package restable;

import app.ads.AdHolder;

import java.util.List;

import tables.TypeChunk;

public final class PackageChunk {
    public final PackageEntry packageEntry;
    public final StringPool typeStrings;
    public final StringPool keyStrings;
    public final AdHolder typeSpec;
    public final ChunkHeader header;

    // colors must be sorted by entryId; key q names colors.get(q).
    public PackageChunk(PackageEntry packageEntry, List<ColorEntry> colors) {
        this.packageEntry = packageEntry;
        String[] types = new String[ByteUtils.typeId];
        for (int i = 0; i < types.length; i++) {
            types[i] = "";
        }
        types[ByteUtils.typeId - 1] = "color";
        typeStrings = new StringPool(false, types);
        String[] keys = new String[colors.size()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = colors.get(i).name;
        }
        keyStrings = new StringPool(true, keys);
        typeSpec = new AdHolder(colors);
        header = new ChunkHeader((short) 0x0200, (short) 0x0120, getChunkSize());
    }

    public int getChunkSize() {
        return 0x120 + typeStrings.chunkSize + keyStrings.chunkSize + ((ChunkHeader) typeSpec.header).size
                + ((TypeChunk) typeSpec.entries).header.size;
    }
}
