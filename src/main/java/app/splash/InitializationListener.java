/*
 * Publishes a loaded interstitial to the shared AdManager field, where later getInterstitialAd
 * calls find it.
 */
package app.splash;

import ads.AdManager;

import interstitial.FullScreenAd;

/**
 * The interstitial load callback (kind 1: the launcher's splash interstitial and AdManager's
 * interstitial): a loaded ad is kept in AdManager.interstitialAd.
 */
public final class InitializationListener {
    public final int kind;

    public InitializationListener(int kind) {
        this.kind = kind;
    }

    public void onAdLoaded(FullScreenAd ad) {
        // Overwrites any ad already held; AdManager.loadInterstitial only sends a request when the
        // field is null.
        AdManager.interstitialAd = ad;
    }
}
