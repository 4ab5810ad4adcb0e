/*
 * Keeps the AppOpenManager that reports to it and receives that manager's end-of-flow call; the
 * callback body is empty, so completion starts no further work.
 */
package adevents;

import ads.AppOpenManager;

/**
 * Told when the app-open ad flow ends (shown and closed, or nothing to show). Nothing follows it.
 */
public final class ShowCompleteListener {
    public final AppOpenManager manager;

    public ShowCompleteListener(AppOpenManager manager) {
        this.manager = manager;
    }

    public void onShowAdComplete() {
    }
}
