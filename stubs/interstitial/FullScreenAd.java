// Stand-in for the Google Mobile Ads InterstitialAd: never created (no ad fills); a show would fail.
package interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import fullscreen.ContentCallback;

public class FullScreenAd {
    public ContentCallback callback;

    // Callers set the callback right after show(), so the failure is posted, not reported inline.
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onShowFailed();
            }
        });
    }

    public void setCallback(ContentCallback cb) {
        callback = cb;
    }
}
