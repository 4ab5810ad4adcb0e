/*
 * Static holder for ad counters, remote-config flags and the single cached interstitial and
 * rewarded ad, plus helpers that request interstitial, banner and native ads. loadInterstitial
 * fills interstitialAd only through its load callback. getInterstitialAd and getFallbackAd both
 * read that same field, and resetInterstitial empties it so that the next loadInterstitial sends a
 * new request. The banner and native helpers replace whatever the given container held with the
 * new ad view.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Size;
import android.widget.LinearLayout;

import adrequest.LoadRequest;

import app.adload.AdInitializer;
import app.adrequest.AdRequestBuilder;
import app.splash.InitializationListener;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.selteno.happy.birthday.wishes.R;

import interstitial.FullScreenAd;

import nativead.AdLoader;

/**
 * The app's ad settings and ad slots. Remote config (AppTaskRunner.onComplete) sets
 * interCounter and the showX flags. The loaders request ads from the ad SDK; its stand-in never
 * fills, so the ads stay null.
 */
public final class AdManager {
    public static int clickCount;
    public static int interstitialCounter;
    // "an interstitial every interCounter clicks": a divisor, so never 0
    public static int interCounter = 3;
    public static int inlineCounter;
    public static int consentFlowCount;
    public static boolean showSplashOpen, showOnlyInline, showBottomBanner, showMenuCollapsible,
            showSplashInter, showRewarded, showReviews;
    public static boolean adsEnabled;
    public static boolean adsDisabled = true;
    public static FullScreenAd interstitialAd;
    public static RewardedAd rewardedAd;

    /**
     * Private, so the class is reached only through its static members.
     */
    private AdManager() {
    }

    public static FullScreenAd getInterstitialAd() {
        return interstitialAd;
    }

    public static FullScreenAd getFallbackAd() {
        return interstitialAd;
    }

    public static void resetInterstitial() {
        interstitialAd = null;
    }

    // the same request as the launcher's splash interstitial; its callback keeps the ad in interstitialAd
    public static void loadInterstitial(Context context) {
        // The null check keeps at most one interstitial cached; while one is held, further calls
        // request nothing.
        if (interstitialAd == null) {
            AdInitializer.initialize(context, context.getString(R.string.splash_unit),
                    new LoadRequest(new AdRequestBuilder(4)), new InitializationListener(1));
        }
    }

    // the bottom banner: ActivityMenu's collapsible banner without the collapsible extras
    public static void loadBanner(Activity activity, LinearLayout container) {
        // When the remote flag is off the container is left untouched and keeps any views it
        // already had.
        if (showBottomBanner) {
            com.google.android.gms.ads.BaseAdView adView = new com.google.android.gms.ads.AdView(activity);
            adView.setAdSize(getAdSize(activity));
            adView.setAdUnitId(activity.getString(R.string.banner));
            adView.loadAd(new LoadRequest(new AdRequestBuilder(4)));
            // Clearing before adding keeps exactly one banner in the container even if loadBanner
            // runs again.
            container.removeAllViews();
            container.addView(adView);
        }
    }

    // native ad row: a loaded ad's view becomes the container's one view
    public static void loadAd(Context context, LinearLayout container) {
        AdLoader.load(context, context.getString(R.string.native_unit), new LoadRequest(new AdRequestBuilder(4)),
                adView -> {
                    // Runs only once an ad loads; until then the container keeps its previous
                    // content.
                    container.removeAllViews();
                    container.addView(adView);
                });
    }

    // the banner size (dp) for the collapsible banner
    public static Object getAdSize(Activity activity) {
        // A fixed 320 by 50 size; the activity argument does not change it.
        return new Size(320, 50);
    }
}
