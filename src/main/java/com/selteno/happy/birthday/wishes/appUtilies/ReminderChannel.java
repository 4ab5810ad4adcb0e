/*
 * Builds the notification channel for the daily reminder at default importance, and sets its
 * user-visible description in a separate call.
 */
package com.selteno.happy.birthday.wishes.appUtilies;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Notification channel of the daily reminder (API 26+); the id is the one DailyWishesNotification
 * posts to.
 */
public final class ReminderChannel {
    /**
     * Each call returns a new channel object; registering it with NotificationManager is up to the
     * caller.
     */
    public static NotificationChannel create() {
        return new NotificationChannel("birthdayWish_notification", "Birthday Wishes", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void describe(NotificationChannel channel) {
        channel.setDescription("Daily birthday wish reminder");
    }
}
