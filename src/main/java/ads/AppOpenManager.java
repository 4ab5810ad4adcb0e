package ads;

import android.app.Activity;
import android.content.Context;

import adevents.ShowCompleteListener;

/**
 * Application-wide app-open ad holder. The ads stand-in never fills, so appOpenAd stays null:
 * showAdIfAvailable reports completion at once and nothing is shown.
 */
public final class AppOpenManager {
    // An app-open ad older than this is not shown.
    private static final long MAX_AGE_MS = 4L * 3600L * 1000L;

    public Object appOpenAd;
    public boolean isLoadingAd;
    public boolean isShowingAd;
    public long loadTime;

    public boolean isAdAvailable() {
        return appOpenAd != null && System.currentTimeMillis() - loadTime < MAX_AGE_MS;
    }

    // No ad service is available to load from (no ad ever fills).
    public void loadAd(Context context) {
    }

    public void showAdIfAvailable(Activity activity, ShowCompleteListener listener) {
        if (isShowingAd) {
            return;
        }
        if (!isAdAvailable()) {
            listener.onShowAdComplete();
            loadAd(activity);
        }
    }
}
