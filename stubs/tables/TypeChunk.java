// Stand-in for an ARSC type chunk's parts (header, config, offsets, entries).
package tables;

import core.TableEntry;

import restable.ChunkHeader;

public final class TypeChunk {
    public ChunkHeader header;
    public byte[] config;
    public int entryCount;
    public int[] offsets;
    public TableEntry[] entries;
}
