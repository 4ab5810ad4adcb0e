// Stand-in for enum equality for the database event types, held as ints.
package sorting;

public final class BitMask {
    private BitMask() {
    }

    public static boolean matches(int a, int b) {
        return a == b;
    }
}
