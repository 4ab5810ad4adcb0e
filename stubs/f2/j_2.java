// Stand-in for the Play Core review/update exception (error code -1: API not available).
package f2;

public final class j_2 extends Exception {
    public final int errorCode;

    public j_2(int errorCode, int kind) {
        super("Play Core API error: " + errorCode);
        this.errorCode = errorCode;
    }
}
