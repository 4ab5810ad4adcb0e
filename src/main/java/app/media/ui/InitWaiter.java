package app.media.ui;

/**
 * Waits for the ads SDK start-up in ActivityLauncher.initAds; nothing follows the start-up.
 */
public final class InitWaiter {
}
