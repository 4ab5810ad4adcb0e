/*
 * Handles a consent-update error in one of two ways chosen by kind. Any kind other than 7 takes
 * the retry branch and casts target to ConsentInformation.
 */
package app.listeners;

import android.util.Log;

import app.consentinfo.ConsentInformation;

import flow.FlowCallback;

/**
 * Failure of a consent update. Kind 7 (launcher; target a FlowCallback): log, then finish the
 * consent flow anyway. Kind 25 (privacy-options retry; target the ConsentInformation): the retry is
 * over, so a later one may run.
 */
public final class ErrorListener {
    public final int kind;
    public final Object target;

    public ErrorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onError(Object formError) {
        if (kind == 7) {
            // The flow is finished even on failure, so the launcher is not left waiting on
            // consent.
            Log.w("ActivityLauncher", "Consent update failed: " + formError);
            ((FlowCallback) target).onFlowFinished();
        } else {
            ConsentInformation info = (ConsentInformation) target;
            // Holding info.lock orders this write with other code that synchronizes on the same
            // lock.
            synchronized (info.lock) {
                info.retryInProgress = false;
            }
        }
    }
}
