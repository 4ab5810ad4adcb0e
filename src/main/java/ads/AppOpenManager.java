/*
 * Handles one app-open ad at a time. loadAd requests an ad unless one is loading or still fresh.
 * showAdIfAvailable either shows the cached ad or reports completion at once. adGone clears the ad
 * after it closes or fails to show, reports completion and starts the next load. isLoadingAd and
 * isShowingAd keep requests from overlapping and shows from overlapping.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import adevents.ShowCompleteListener;

import adrequest.LoadRequest;

import app.adrequest.AdRequestBuilder;

import appopen.AppOpenAd;

import com.selteno.happy.birthday.wishes.R;

import fullscreen.ContentCallback;

/**
 * Application-wide app-open ad holder: loads one app-open ad at a time and shows it when it is
 * available; after it is gone the next one is loaded.
 */
public final class AppOpenManager {
    // An app-open ad older than this is not shown.
    private static final long MAX_AGE_MS = 4L * 3600L * 1000L;

    public Object appOpenAd;
    public boolean isLoadingAd;
    public boolean isShowingAd;
    public long loadTime;

    public boolean isAdAvailable() {
        // Example: an ad loaded 3 hours ago is available. At 4 hours or more it counts as expired
        // even though appOpenAd is still set, and loadAd will replace it.
        return appOpenAd != null && System.currentTimeMillis() - loadTime < MAX_AGE_MS;
    }

    public void loadAd(Context context) {
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        // Set before the request so that a second call during the load returns early.
        isLoadingAd = true;
        AppOpenAd.load(context, context.getString(R.string.app_open_unit), new LoadRequest(new AdRequestBuilder(4)),
                new AppOpenAd.LoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                        loadTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onAdFailedToLoad() {
                        // Clearing the flag lets the next loadAd call try again; appOpenAd keeps
                        // whatever it held.
                        isLoadingAd = false;
                    }
                });
    }

    public void showAdIfAvailable(Activity activity, ShowCompleteListener listener) {
        // A second call while an ad is on screen does nothing, not even the completion callback.
        if (isShowingAd) {
            return;
        }
        if (!isAdAvailable()) {
            // With nothing to show, the caller continues at once and a load starts for next time.
            listener.onShowAdComplete();
            loadAd(activity);
            return;
        }
        AppOpenAd ad = (AppOpenAd) appOpenAd;
        ad.setCallback(new ContentCallback() {
            @Override
            public void onDismissed() {
                adGone(activity, listener);
            }

            @Override
            public void onShowFailed() {
                adGone(activity, listener);
            }
        });
        // Set before show so that a call made while the ad is showing returns early.
        isShowingAd = true;
        ad.show(activity);
    }

    private void adGone(Activity activity, ShowCompleteListener listener) {
        // The shown ad is dropped so it is never shown twice; the loadAd that follows requests a
        // new one.
        appOpenAd = null;
        isShowingAd = false;
        listener.onShowAdComplete();
        loadAd(activity);
    }
}
