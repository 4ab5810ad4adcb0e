// Stand-in for UMP ConsentInformation: consent is never required and ads may always be requested.
package app.consentinfo;

import app.consent.ConsentRequestParameters;

import consent.ConsentFormLoader;

import privacy.RequirementStatus;

public final class ConsentInformation {
    public final Object lock = new Object();
    // Set once an update was requested (what hasUpdateBeenCalled reports).
    public boolean requestInProgress;
    public boolean retryInProgress;
    public ConsentRequestParameters requestParameters;
    public final ConsentWorker worker = new ConsentWorker(this);
    public final ConsentFormLoader formHolder;
    // Written on the main thread when an update answers.
    public RequirementStatus privacyOptionsStatus = RequirementStatus.UNKNOWN;

    public ConsentInformation(ConsentFormLoader formHolder) {
        this.formHolder = formHolder;
    }

    public boolean canRequestAds() {
        return true;
    }

    public RequirementStatus getPrivacyOptionsStatus() {
        return privacyOptionsStatus;
    }

    public boolean hasUpdateBeenCalled() {
        synchronized (lock) {
            return requestInProgress;
        }
    }
}
