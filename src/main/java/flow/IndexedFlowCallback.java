/*
 * Flow callback whose only action when the privacy-options flow ends is one debug log line.
 */
package flow;

import android.util.Log;

import com.selteno.happy.birthday.wishes.screens.ActivityLauncher;

/**
 * End of the privacy-options flow started from the launcher's popup (kind 1). The launcher stays
 * where it is; the end is only logged.
 */
public final class IndexedFlowCallback implements FlowCallback {
    public final int kind;
    public final ActivityLauncher launcher;

    /**
     * The stored kind and launcher play no part in onFlowFinished.
     */
    public IndexedFlowCallback(int kind, ActivityLauncher launcher) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public void onFlowFinished() {
        Log.d("ActivityLauncher", "Privacy options flow finished");
    }
}
