// Stand-in for the Play Core review exception (error code -1: API not available).
package app.review;

public final class ReviewException extends Exception {
    public final int errorCode;

    public ReviewException(int errorCode, int kind) {
        super("Play Core API error: " + errorCode);
        this.errorCode = errorCode;
    }
}
