// Stand-in for the Google Mobile Ads AppOpenAd: no ad ever fills, so each load stays pending and its callback is never called.
package appopen;

import android.content.Context;

import adrequest.LoadRequest;

import interstitial.FullScreenAd;

import java.util.ArrayList;
import java.util.List;

public class AppOpenAd extends FullScreenAd {
    // the loads in flight
    public static final List<LoadCallback> pending = new ArrayList<>();

    public abstract static class LoadCallback {
        public abstract void onAdLoaded(AppOpenAd ad);

        public abstract void onAdFailedToLoad();
    }

    public static void load(Context context, String adUnitId, LoadRequest request, LoadCallback callback) {
        pending.add(callback);
    }
}
