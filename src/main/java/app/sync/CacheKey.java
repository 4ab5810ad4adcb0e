/*
 * Hash-map key that combines a Dependency with a Component; equals and hashCode both read both
 * fields. Neither field may be null, and changing one after insertion strands the entry under its
 * old hash.
 */
package app.sync;

import core.Component;
import core.Dependency;

// Key made of a dependency and a component.
public final class CacheKey {

    public Dependency key;
    public Component component;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final CacheKey cacheKey = (CacheKey)o;
        return key.equals(cacheKey.key) && component.equals(cacheKey.component);
    }

    @Override
    public int hashCode() {
        int result = key.hashCode();
        // Example: hashes 3 and 4 give 3*31+4=97.
        result = 31 * result + component.hashCode();
        return result;
    }
}
