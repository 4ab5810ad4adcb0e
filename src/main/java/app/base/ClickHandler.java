/*
 * Decides, on each tap of the launcher's start button, whether to show the cached interstitial or
 * go straight to the menu.
 */
package app.base;

import android.view.View;

import com.selteno.happy.birthday.wishes.screens.ActivityLauncher;

import ads.AdManager;
import app.media.ui.AdCloseHandler;
import holders.TaggedRef;
import interstitial.FullScreenAd;

/** Launcher start button (kind 8): shows a loaded interstitial, whose close opens the menu, or opens it at once. */
public final class ClickHandler implements View.OnClickListener {
    public final ActivityLauncher launcher;

    public ClickHandler(int kind, Object target) {
        this.launcher = (ActivityLauncher) target;
    }

    @Override
    public void onClick(View v) {
        FullScreenAd ad = AdManager.getInterstitialAd();
        if (ad != null) {
            ad.show(launcher);
            // The callback is attached right after show; the AdCloseHandler, holding a tagged
            // reference to the launcher, takes over when the ad closes.
            ad.setCallback(new AdCloseHandler(1, new TaggedRef(1, launcher)));
        } else {
            // Without a cached ad the menu opens at once, so the tap never waits for a load.
            launcher.openMenu();
        }
    }
}
