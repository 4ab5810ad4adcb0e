// Stand-in for the Google Mobile Ads FullScreenContentCallback.
package fullscreen;

public abstract class ContentCallback {
    public void onDismissed() {
    }

    /**
     * Gets no AdError, unlike the SDK's failure callback.
     */
    public void onShowFailed() {
    }
}
