// Stand-in for the UMP consent-info update request: the answer is "not required"; it is delivered on the main thread.
package app.runnables;

import android.app.Activity;

import app.consent.ConsentRequestParameters;
import app.consentinfo.ConsentInformation;
import app.consentinfo.ConsentWorker;
import app.listeners.ErrorListener;

import consent.CompletionListener;
import consent.MainThread;

import privacy.RequirementStatus;

public final class ConsentRunnable implements Runnable {
    public final ConsentWorker worker;
    public final Activity activity;
    public final ConsentRequestParameters params;
    public final CompletionListener success;
    /**
     * Nothing here calls this listener, unlike UMP, which calls it when the update request fails.
     */
    public final ErrorListener failure;

    public ConsentRunnable(ConsentWorker worker, Activity activity, ConsentRequestParameters params,
            CompletionListener success, ErrorListener failure, int kind, int flags) {
        this.worker = worker;
        this.activity = activity;
        this.params = params;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void run() {
        ConsentInformation info = worker.info;
        MainThread.handler.post(() -> {
            info.privacyOptionsStatus = RequirementStatus.NOT_REQUIRED;
            success.onComplete();
        });
    }
}
