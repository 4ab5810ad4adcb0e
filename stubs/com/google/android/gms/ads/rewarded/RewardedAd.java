// Stand-in for the Google Mobile Ads RewardedAd: no ad ever fills, so no instance is ever made.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import actions.ScreenListener;

import adload.RewardedLoadCallback;

import adrequest.LoadRequest;

import fullscreen.ContentCallback;

public final class RewardedAd {
    private ContentCallback contentCallback;

    public void setFullScreenContentCallback(ContentCallback callback) {
        contentCallback = callback;
    }

    /**
     * Never calls the callback, while the SDK reports either a loaded ad or a failure.
     */
    public static void load(Context context, String adUnitId, LoadRequest request, RewardedLoadCallback callback) {
    }

    // Showing needs a loaded ad; this stand-in has none, so it reports a show failure.
    public void show(Activity activity, ScreenListener rewardListener) {
        if (contentCallback != null) {
            contentCallback.onShowFailed();
        }
    }
}
