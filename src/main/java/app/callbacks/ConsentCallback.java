/*
 * Passes the success of a consent update on to the launcher: ads start only when the shared
 * consent information allows requests, and the flow callback always finishes afterwards.
 */
package app.callbacks;

import app.consentinfo.ConsentInformation;

import com.selteno.happy.birthday.wishes.screens.ActivityLauncher;

import consent.CompletionListener;

import flow.FlowCallback;

/**
 * Success of the launcher's consent update (kind 6): no form is needed, so ads start when consent
 * allows, then the consent flow is finished.
 */
public final class ConsentCallback implements CompletionListener {
    public final ActivityLauncher launcher;
    public final int kind;
    public final FlowCallback callback;

    public ConsentCallback(ActivityLauncher launcher, int kind, FlowCallback callback) {
        this.launcher = launcher;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        // Reads the consent state kept on the launcher's AppState; the cast requires that field to
        // hold a ConsentInformation.
        if (((ConsentInformation) launcher.appState.consentInformation).canRequestAds()) {
            launcher.initAds();
        }
        // Called whether or not ads started, so the consent flow never stays open on this path.
        callback.onFlowFinished();
    }
}
