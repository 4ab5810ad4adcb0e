/*
 * Broadcast receiver that posts the daily birthday-wish reminder. Each broadcast ensures the
 * reminder channel exists on Android O and later, then builds a notification with the default
 * notification sound whose tap reopens ActivityLauncher. The notification is posted only when
 * POST_NOTIFICATIONS is granted. When the built notification's extras ask for the side channel, it
 * is queued through a lazily created shared SideChannel; otherwise it is posted directly under the
 * fixed id 1.
 */
package com.selteno.happy.birthday.wishes.appUtilies;

import notifications.AudioAttributeHelper;
import notifications.NotificationBuilder;
import notifications.NotificationSender;
import notifications.NotifyTask;
import notifications.SideChannel;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

import androidx.core.content.ContextCompat;
import com.selteno.happy.birthday.wishes.R;
import com.selteno.happy.birthday.wishes.screens.ActivityLauncher;

public class DailyWishesNotification extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Notification channels exist only from API 26. Registering the channel again on every
        // broadcast is harmless, because re-creating an existing channel id keeps the user's
        // settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = ReminderChannel.create();
            ReminderChannel.describe(notificationChannel);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent i = new Intent(context, ActivityLauncher.class);
        // If the launcher is already in the task, the activities above it are cleared and the
        // existing instance receives the intent instead of a new one being created.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
        // there. Request code 0 with the same target means repeated broadcasts resolve to the same
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i,  Build.VERSION.SDK_INT >= Build.VERSION_CODES.S? PendingIntent.FLAG_IMMUTABLE: PendingIntent.FLAG_UPDATE_CURRENT);

        // On Android O and later the notification goes to the channel with this id, which must be
        // the channel registered above for it to appear.
        NotificationBuilder builder = new NotificationBuilder(context, "birthdayWish_notification");
        Notification baseNotification = builder.notification;
        baseNotification.icon = R.drawable.ic_notification;
        baseNotification.sound = soundUri;
        // -1 is the platform's default-stream value, so playback is routed by the audio attributes
        // set next rather than by a legacy stream type.
        baseNotification.audioStreamType = -1;
        baseNotification.audioAttributes = AudioAttributeHelper.build(AudioAttributeHelper.setUsage(
                AudioAttributeHelper.setContentType(AudioAttributeHelper.newBuilder(), 4), 5));
        builder.contentTitle = NotificationBuilder.limitLength(context.getResources().getString(R.string.app_name));
        builder.contentText = NotificationBuilder.limitLength("Send birthday wishes to  your loved ones.");
        // 0 is the default priority, which only matters before Android O, where channels take
        // over.
        builder.priority = 0;
        builder.contentIntent = pendingIntent;
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);

        NotificationSender sender = new NotificationSender(context);
        // Without the runtime permission the notification is not even built and nothing is posted.
        if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            Notification notification = builder.build();
            BaseBundle extras = notification.extras;
            // This mirrors the compat notify path: a side-channel notification is handed to the
            // queue, and any directly posted copy under the same tag and id is cancelled.
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                // Delivered through the side channel instead of being posted directly
                NotifyTask task = new NotifyTask(context.getPackageName(), notification);
                // The lock makes sure concurrent receivers create only one shared SideChannel; it
                // is built on the application context so it does not hold this short-lived
                // receiver context.
                synchronized (NotificationSender.LOCK) {
                    if (NotificationSender.sideChannel == null) {
                        NotificationSender.sideChannel = new SideChannel(context.getApplicationContext());
                    }
                    NotificationSender.sideChannel.handler.obtainMessage(0, task).sendToTarget();
                }
                sender.manager.cancel(null, 1);
            } else {
                // Null tag with fixed id 1 means each daily broadcast replaces the previous
                // reminder instead of stacking a new one.
                sender.manager.notify(null, 1, notification);
            }
        }

    }
}
