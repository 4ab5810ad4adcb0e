// Stand-in for AndroidX ActivityCompat.requestPermissions.
package androidx.core.app;

import android.app.Activity;
import android.os.Build;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Below API 23 nothing happens here, while AndroidX reports the result to the activity's
        // permission callback.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
