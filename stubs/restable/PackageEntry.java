// Stand-in for an ARSC package identity (id and name).
package restable;

public final class PackageEntry {
    public final int id;
    public final String name;

    public PackageEntry(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
