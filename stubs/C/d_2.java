// Stand-in for AndroidX ActivityCompat.requestPermissions.
package C;

import android.app.Activity;
import android.os.Build;

public class d_2 {
    public static void Q(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
