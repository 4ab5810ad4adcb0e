// Stand-in for an ARSC table entry: key string index and color value.
package core;

public final class TableEntry {
    public final int key;
    public final int value;

    public TableEntry(int key, int value) {
        this.key = key;
        this.value = value;
    }
}
