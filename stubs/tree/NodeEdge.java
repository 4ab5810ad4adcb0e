// Stand-in for the database's ChildKey: a child name; integer-like names sort numerically before the others.
package tree;

import java.util.Comparator;

public final class NodeEdge implements Comparable<NodeEdge> {
    public static final Comparator<String> KEY_ORDER = NodeEdge::compareKeys;

    public final String name;

    public NodeEdge(String name) {
        this.name = name;
    }

    // A 32-bit int written without leading zeros, or null.
    private static Integer intValue(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) {
            return null;
        }
        long v = Long.parseLong(key);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? (int) v : null;
    }

    /**
     * The SDK's ChildKey also puts its minimum and maximum marker keys first and last, while this
     * stub orders them as plain strings.
     */
    public static int compareKeys(String a, String b) {
        Integer ia = intValue(a);
        Integer ib = intValue(b);
        if (ia != null && ib != null) {
            return Integer.compare(ia, ib);
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return a.compareTo(b);
    }

    @Override
    public int compareTo(NodeEdge other) {
        return compareKeys(name, other.name);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NodeEdge && ((NodeEdge) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
