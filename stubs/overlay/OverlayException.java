// Stand-in for the Google Mobile Ads overlay exception.
package overlay;

public class OverlayException extends Exception {
    public OverlayException(String message) {
        super(message);
    }
}
