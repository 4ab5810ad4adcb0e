/*
 * Completion listener that clears the consent info's retryInProgress flag, which lets a later
 * privacy-options retry start.
 */
package common;

import app.consentinfo.ConsentInformation;

import consent.CompletionListener;

/**
 * Success of the privacy-options retry (kind 22): the retry is over, so a later one may run.
 */
public final class IndexedCallback implements CompletionListener {
    public final int kind;
    public final ConsentInformation info;

    public IndexedCallback(int kind, ConsentInformation info) {
        this.kind = kind;
        this.info = info;
    }

    @Override
    public void onComplete() {
        // The write happens under info.lock, so it is ordered with other code that synchronizes on
        // the same lock.
        synchronized (info.lock) {
            info.retryInProgress = false;
        }
    }
}
