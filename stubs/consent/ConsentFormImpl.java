// Stand-in for UMP ConsentForm: showing it ends the flow at once.
package consent;

import android.app.Activity;

import flow.FlowCallback;

public final class ConsentFormImpl {
    public void show(Activity activity, FlowCallback callback) {
        callback.onFlowFinished();
    }
}
