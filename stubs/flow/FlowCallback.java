// Stand-in for UMP OnConsentFormDismissedListener (consent flow finished).
package flow;

public interface FlowCallback {
    /**
     * Takes no FormError, unlike the UMP listener.
     */
    void onFlowFinished();
}
