// Stand-in for AndroidX ActivityResultLauncher (with Preconditions.checkNotNull as a static helper).
package launch;

import android.app.Activity;

import contracts.ResultContract;
import result.ActivityResultCallback;

public class ResultLauncher {
    public final Activity activity;
    public final ActivityResultCallback callback;
    public final ResultContract contract;
    public final int code;

    public ResultLauncher(Activity activity, ActivityResultCallback callback, ResultContract contract, int code) {
        this.activity = activity;
        this.callback = callback;
        this.contract = contract;
        this.code = code;
    }

    public void launch(Object input) {
        // Calls Activity.startActivityForResult with this fixed code, whereas AndroidX goes
        // through its ActivityResultRegistry.
        activity.startActivityForResult(contract.createIntent(activity, input), code);
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
