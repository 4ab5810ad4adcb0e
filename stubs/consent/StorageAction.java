// Stand-in for a UMP server storage action (type 2 write, 3 clear).
package consent;

public final class StorageAction {
    public final int type;
    public final String key;

    public StorageAction(int type, String key) {
        this.type = type;
        this.key = key;
    }
}
