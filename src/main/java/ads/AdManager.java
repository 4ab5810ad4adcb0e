package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Size;
import android.widget.LinearLayout;

import com.google.android.gms.internal.ads.Vd;

import interstitial.FullScreenAd;

/**
 * The app's ad settings and ad slots. Remote config (AppTaskRunner.applyRemoteConfig) sets
 * interCounter and the showX flags. The ad SDK stand-in never fills, so the ads stay null and the
 * loaders do nothing.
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
    public static Vd rewardedAd;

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

    public static void loadInterstitial(Context context) {
    }

    public static void loadBanner(Activity activity, LinearLayout container) {
    }

    // native ad row
    public static void loadAd(Context context, LinearLayout container) {
    }

    // the banner size (dp) for the collapsible banner
    public static Object getAdSize(Activity activity) {
        return new Size(320, 50);
    }
}
