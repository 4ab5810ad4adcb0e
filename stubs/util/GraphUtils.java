// Stand-in for the Objects.equal helper the database SDK uses.
package util;

import java.util.Objects;

public final class GraphUtils {
    private GraphUtils() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
