// Stand-in for AndroidX ContextCompat.checkSelfPermission.
package androidx.core.content;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public class ContextCompat {
    // 0 granted, -1 denied. Below API 33 POST_NOTIFICATIONS follows areNotificationsEnabled.
    public static int checkSelfPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT < 33 && "android.permission.POST_NOTIFICATIONS".equals(permission)) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return manager.areNotificationsEnabled() ? 0 : -1;
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
