/*
 * Drives ActivityMenu: the notification permission request, the drawer, the cards and the screens
 * they start, the frames card's photo result, the exit dialog, the bottom banner, the interstitial
 * every interCounter launches, and the daily alarm. started reads the next started activity's
 * short class name, or null if nothing started, so assertions compare plain names. reset restores
 * the static AdManager and ActivityListFrame fields that these tests change.
 */
package com.selteno.happy.birthday.wishes.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.selteno.happy.birthday.wishes.R;
import com.selteno.happy.birthday.wishes.appUtilies.DailyWishesNotification;

import ads.AdManager;
import interstitial.FullScreenAd;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The menu screen and its rules: the interstitial every n-th launch, the 08:00 alarm. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @After
    public void reset() {
        AdManager.interCounter = 3;
        AdManager.interstitialCounter = AdManager.clickCount = 0;
        AdManager.interstitialAd = null;
        AdManager.showReviews = AdManager.showBottomBanner = false;
        ActivityListFrame.directEditor = false;
    }

    static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // replaceAll drops everything up to the last dot, so ".screens.ActivityWishCategory"
        // becomes "ActivityWishCategory".
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void menuScreen() {
        AdManager.showReviews = true;
        ActivityMenu menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Opening the menu asks for the notification permission.
        assertArrayEquals(new String[] {"android.permission.POST_NOTIFICATIONS"},
                shadowOf(menu).getLastRequestedPermission().requestedPermissions);

        // drawer: the toolbar icon opens and closes it, Back closes it, its item opens the privacy page
        ViewGroup toolbar = menu.findViewById(R.id.toolbar);
        View toggle = null;
        // The drawer toggle is the ImageButton inside the toolbar; the loop keeps the last one
        // found.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toggle = toolbar.getChildAt(i);
            }
        }
        ViewGroup nav = menu.findViewById(R.id.nav_view);
        toggle.performClick();
        assertEquals(View.VISIBLE, nav.getVisibility());
        toggle.performClick();
        assertEquals(View.GONE, nav.getVisibility());
        toggle.performClick();
        // Back with the drawer open only closes it, which is why no exit dialog follows.
        menu.onBackPressed();
        assertEquals(View.GONE, nav.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        toggle.performClick();
        // The drawer's first item closes the drawer and opens the privacy page.
        nav.getChildAt(0).performClick();
        assertEquals(View.GONE, nav.getVisibility());
        assertEquals("ActivityPrivacy", started(menu));

        // cards
        menu.findViewById(R.id.card_wishes).performClick();
        assertEquals("ActivityWishCategory", started(menu));
        menu.findViewById(R.id.card_saved).performClick();
        assertEquals("ActivityOpenSaved", started(menu));
        menu.findViewById(R.id.card_videos).performClick();
        assertEquals("ActivityBirthdayVideos", started(menu));
        menu.findViewById(R.id.card_frames).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
        Uri photo = Uri.parse("content://media/picked/1");
        shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        Intent frames = shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivityListFrame.class.getName(), frames.getComponent().getClassName());
        assertEquals(photo, frames.getData());
        // A photo picked from the menu sets directEditor, so the list will open the editor itself.
        assertTrue(ActivityListFrame.directEditor);

        // Back with the drawer shut: the exit dialog; "Stay" closes it, "Exit" leaves the app
        menu.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // bt_yes closes the dialog and the activity stays; bt_no finishes it.
        dialog.findViewById(R.id.bt_yes).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_no).performClick();
        assertTrue(menu.isFinishing());
    }

    // The bottom banner is placed in ad_layout only while ShowBottomBanner is on.
    @Test
    public void bottomBannerOnlyWhenOn() {
        AdManager.showBottomBanner = true;
        ActivityMenu menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
        ViewGroup ads = menu.findViewById(R.id.ad_layout);
        // Exactly one AdView, carrying the banner unit id from resources.
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(menu.getString(R.string.banner), ((com.google.android.gms.ads.AdView) ads.getChildAt(0)).adUnitId);
        AdManager.showBottomBanner = false;
        // A new activity is built because the flag is read when the screen is created.
        menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
        assertEquals(0, ((ViewGroup) menu.findViewById(R.id.ad_layout)).getChildCount());
    }

    // With an interval of 2, launches 0 and 2 offer the loaded interstitial; the screen opens once it is gone.
    @Test
    public void interstitialEveryNthLaunch() {
        // Count 0 shows the ad and holds the screen until the looper idles; count 1 opens at once;
        // count 2 shows the newly loaded ad again, leaving the counter at 3.
        AdManager.interCounter = 2;
        AdManager.interstitialAd = new FullScreenAd();
        ActivityMenu menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
        // Clearing first lets started see only the card's launch.
        shadowOf(menu).clearNextStartedActivities();
        menu.findViewById(R.id.card_wishes).performClick();
        assertNull(started(menu));
        ShadowLooper.idleMainLooper();
        assertEquals("ActivityWishCategory", started(menu));
        // A shown interstitial is used up, so a new one is loaded for count 2.
        assertNull(AdManager.interstitialAd);
        AdManager.interstitialAd = new FullScreenAd();
        menu.findViewById(R.id.card_saved).performClick();
        assertEquals("ActivityOpenSaved", started(menu));
        menu.findViewById(R.id.card_videos).performClick();
        assertNull(started(menu));
        ShadowLooper.idleMainLooper();
        assertEquals("ActivityBirthdayVideos", started(menu));
        assertEquals(3, AdManager.interstitialCounter);
    }

    // The repeating daily alarm is at 08:00 today, or tomorrow once 08:00 has passed.
    @Test
    @Config(instrumentedPackages = "com.selteno.happy.birthday.wishes.screens") // its clock is the test's
    public void dailyAlarmAtEight() {
        Calendar at = Calendar.getInstance();
        // Zero milliseconds, with the second fixed below, makes the expected trigger time exact.
        at.set(Calendar.MILLISECOND, 0);
        for (int hour : new int[] {7, 9}) {
            at.set(2024, Calendar.MARCH, 5, hour, 30, 15);
            // Sets the clock the activity reads; the instrumentedPackages setting lets the screens
            // package see this time.
            SystemClock.setCurrentTimeMillis(at.getTimeInMillis());
            ActivityMenu menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
            ShadowAlarmManager alarms = shadowOf(menu.getSystemService(AlarmManager.class));
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
            Calendar expected = (Calendar) at.clone();
            // Only the hour and minute change, and second 15 stays: at 07:30:15 the alarm is due
            // at 08:00:15 the same day, and at 09:30:15 it is due at 08:00:15 the next day.
            expected.set(Calendar.HOUR_OF_DAY, 8);
            expected.set(Calendar.MINUTE, 0);
            if (hour == 9) {
                expected.add(Calendar.DAY_OF_YEAR, 1);
            }
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            assertEquals(expected.getTimeInMillis(), alarm.getTriggerAtMs());
            // The alarm repeats once a day.
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            // The alarm's PendingIntent targets DailyWishesNotification.
            assertEquals(DailyWishesNotification.class.getName(),
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
    }
}
