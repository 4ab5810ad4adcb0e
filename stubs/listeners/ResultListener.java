// Stand-in for gms OnSuccessListener.
package listeners;

public interface ResultListener {
    void onResolutionResult(Object result);
}
