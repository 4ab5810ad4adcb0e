// Stand-in for the UMP cached provider: gives the same object on every call.
package consent;

public final class CachedProvider {
    private final Object value;

    public CachedProvider(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
