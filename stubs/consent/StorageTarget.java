// Stand-in for the UMP storage target a storage action runs on.
package consent;

public interface StorageTarget {
    void apply(String op, String key);
}
