// Stand-in for UMP OnConsentInfoUpdateSuccessListener.
package consent;

public interface CompletionListener {
    void onComplete();
}
