package com.facebook.ads.internal.dynamicloading;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Notification channel of the daily reminder (API 26+); the id is the one DailyWishesNotification
 * posts to.
 */
public final class b_2 {
    public static NotificationChannel c() {
        return new NotificationChannel("birthdayWish_notification", "Birthday Wishes", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void r(NotificationChannel channel) {
        channel.setDescription("Daily birthday wish reminder");
    }
}
