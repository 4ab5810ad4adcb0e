// Stand-in for the Google Mobile Ads RewardedAd: no ad ever fills, so no instance is ever made.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import actions.ScreenListener;

import adload.RewardedLoadCallback;

import adrequest.LoadRequest;

import fullscreen.ContentCallback;

public final class Vd {
    // The ad's full-screen content holder; z is the content callback.
    public static final class Content {
        public ContentCallback z;
    }

    public final Content c = new Content();

    public static void a(Context context, String adUnitId, LoadRequest request, RewardedLoadCallback callback) {
    }

    // Showing needs a loaded ad; this stand-in has none, so it reports a show failure.
    public void b(Activity activity, ScreenListener rewardListener) {
        if (c.z != null) {
            c.z.onShowFailed();
        }
    }
}
