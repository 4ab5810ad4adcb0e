// Stand-in for one color resource of the table: entry id, key name and ARGB value.
package restable;

public final class ColorEntry {
    public final short entryId;
    public final String name;
    public final int value;

    public ColorEntry(short entryId, String name, int value) {
        this.entryId = entryId;
        this.name = name;
        this.value = value;
    }
}
