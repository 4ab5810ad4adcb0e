/*
 * Runs when the launcher's consent flow finishes. It first increments AdManager's shared
 * consentFlowCount and then opens the menu on the launcher activity.
 */
package app.media.ui;

import com.selteno.happy.birthday.wishes.screens.ActivityLauncher;

import flow.FlowCallback;

import ads.AdManager;

public final class LauncherCallback implements FlowCallback {
    public final ActivityLauncher launcher;

    public LauncherCallback(ActivityLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onFlowFinished() {
        final ActivityLauncher target = launcher;
        AdManager.consentFlowCount++;
        target.openMenu();
    }
}
