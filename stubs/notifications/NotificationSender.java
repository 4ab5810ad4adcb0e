// Stand-in for AndroidX NotificationManagerCompat: wraps NotificationManager.
package notifications;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationSender {
    public static final Object LOCK = new Object();
    public static SideChannel sideChannel;

    public final NotificationManager manager;

    public NotificationSender(Context context) {
        manager = context.getSystemService(NotificationManager.class);
    }
}
