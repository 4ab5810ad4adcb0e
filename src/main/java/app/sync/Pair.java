/*
 * Immutable pair of two values, either of which may be null, compared by value.
 */
package app.sync;

public final class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object a, Object b) {
        this.first = a;
        this.second = b;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The exact-class check means a Pair never equals an instance of another class, even one
        // holding the same two values.
        if (o != null && Pair.class == o.getClass()) {
            Pair pair = (Pair) o;
            Object a = this.first;
            // Two nulls count as equal here; null against a non-null value does not.
            if (a != null ? !a.equals(pair.first) : pair.first != null) {
                return false;
            }
            Object b = this.second;
            if (b == null) {
                if (pair.second != null) {
                    return false;
                }
            } else if (!b.equals(pair.second)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object a = this.first;
        // A null value hashes as 0. Example: a first hash of 2 and a second hash of 5 give
        // 2*31+5=67.
        int hash = (a != null ? a.hashCode() : 0) * 31;
        Object b = this.second;
        return hash + (b != null ? b.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Pair(" + this.first + "," + this.second + ")";
    }
}
