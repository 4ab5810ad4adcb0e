/*
 * Ties the end of the interstitial to navigation: both the close path and the show-failure path
 * start the stored intent and clear the cached interstitial.
 */
package app.media.ui;

import android.content.Intent;

import com.selteno.happy.birthday.wishes.screens.ActivityMenu;

import ads.AdManager;

import fullscreen.ContentCallback;

/**
 * After-ad action of ActivityMenu.launchWithAd: once the interstitial is gone (closed or failed to
 * show), the target screen starts and the used ad is dropped.
 */
public final class LaunchAfterAdCallback extends ContentCallback {
    public final ActivityMenu menu;
    public final Intent intent;

    public LaunchAfterAdCallback(ActivityMenu menu, Intent intent) {
        this.menu = menu;
        this.intent = intent;
    }

    @Override
    public void onDismissed() {
        menu.startActivity(intent);
        // Clearing after starting lets the next AdManager.loadInterstitial request a fresh ad.
        AdManager.resetInterstitial();
    }

    @Override
    public void onShowFailed() {
        // Delegating means a failed show still opens the target screen instead of leaving the user
        // on the menu.
        onDismissed();
    }
}
