// Stand-in for enum equality after R8 turned the database event types into ints.
package sorting;

public final class BitMask {
    private BitMask() {
    }

    public static boolean matches(int a, int b) {
        return a == b;
    }
}
