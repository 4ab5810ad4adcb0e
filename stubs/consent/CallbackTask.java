// Stand-in for the UMP posted result of the privacy-options flow (code: 0 no info, 1 no form, 2 not required, 3 form gone).
package consent;

import flow.FlowCallback;

public final class CallbackTask implements Runnable {
    public final FlowCallback callback;
    public final int code;

    public CallbackTask(FlowCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        callback.onFlowFinished();
    }
}
