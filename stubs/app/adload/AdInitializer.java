// Stand-in for the Google Mobile Ads InterstitialAd.load: no ad ever fills, so the callback is never called.
package app.adload;

import android.content.Context;

import adrequest.LoadRequest;

import app.splash.InitializationListener;

public final class AdInitializer {
    public static void initialize(Context context, String adUnitId, LoadRequest request, InitializationListener callback) {
    }
}
