/*
 * Sends the reminder broadcast straight to DailyWishesNotification, then idles the main looper so
 * the receiver runs. Without POST_NOTIFICATIONS the channel birthdayWish_notification is still
 * created but nothing is posted. Once the permission is granted, one notification with id 1
 * appears, titled with the app name, and its content intent starts ActivityLauncher.
 */
package com.selteno.happy.birthday.wishes.appUtilies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.selteno.happy.birthday.wishes.R;
import com.selteno.happy.birthday.wishes.screens.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The alarm's broadcast posts the daily reminder, only with POST_NOTIFICATIONS granted. */
@RunWith(RobolectricTestRunner.class)
public class DailyWishesNotificationTest {
    @Test
    public void reminderPostedOnlyWithPermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        app.sendBroadcast(new Intent(app, DailyWishesNotification.class));
        ShadowLooper.idleMainLooper();
        assertNotNull(manager.getNotificationChannel("birthdayWish_notification"));
        // The channel exists while no notification does, so the permission decides only the
        // posting, not the channel setup.
        assertEquals(0, shadowOf(manager).size());

        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        app.sendBroadcast(new Intent(app, DailyWishesNotification.class));
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(manager).size());
        Notification reminder = shadowOf(manager).getNotification(1);
        assertEquals(app.getString(R.string.app_name), reminder.extras.getString(Notification.EXTRA_TITLE));
        // Sending the PendingIntent records the started activity on the application shadow, which
        // is read next.
        reminder.contentIntent.send();
        assertEquals(ActivityLauncher.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
