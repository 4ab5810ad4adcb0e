/*
 * Fills the database file with n BirthdayVideos entries, reaches ActivityBirthdayVideos by tapping
 * the video card on ActivityMenu, and checks the list's layout and paging. Entries show two cards
 * to a row, and the banner entry takes a full row with an empty ad slot. Pages of 20 load only
 * when a drag reaches the end of the list. A load shows the progress bar while it runs, and
 * loading stops once every entry is shown. @After clears the file property and AdManager's static
 * counters, so values left by this test cannot carry into others.
 */
package com.selteno.happy.birthday.wishes.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selteno.happy.birthday.wishes.R;

import ads.AdManager;
import models.AdItem;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The birthday video list from the database replacement, its paging and its cards. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayVideosTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void clear() {
        System.clearProperty("database.file");
        AdManager.clickCount = 0;
        AdManager.interstitialCounter = 0;
    }

    // n entries under BirthdayVideos; entry 2 is the "banner" ad row
    private void writeVideos(int n) throws Exception {
        StringBuilder json = new StringBuilder("{\"BirthdayVideos\":{");
        for (int i = 0; i < n; i++) {
            json.append(i == 0 ? "" : ",").append('"').append(i).append("\":{\"text\":\"Video ").append(i)
                    .append("\",\"link\":\"").append(i == 2 ? "banner" : "http://127.0.0.1:1/v" + i + ".mp4").append("\"}");
        }
        File db = tmp.newFile("db.json");
        Files.write(db.toPath(), json.append("}}").toString().getBytes());
        System.setProperty("database.file", db.getPath());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static ActivityBirthdayVideos openFromMenu() {
        ActivityMenu menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
        menu.findViewById(R.id.card_videos).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        ActivityBirthdayVideos act = Robolectric.buildActivity(ActivityBirthdayVideos.class, next).setup().get();
        // 200 ms of looper time lets the first page load and lay out before tests inspect it.
        idle(200);
        return act;
    }

    // a finger drag up the list, far enough to reach its end
    private static void drag(ListView list) {
        // The drag starts with DOWN at y 400, then makes 300 moves of 20 px further up, one every
        // 10 ms. It ends with UP at y -5600, which is 400 minus 300 times 20. The final idle lets
        // the scroll reach the list's end.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        for (int i = 1; i <= 300; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, 400 - i * 20, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 3010, MotionEvent.ACTION_UP, 50, -5600, 0));
        idle(10);
    }

    @Test
    public void menuCardListsVideosAndTapOpensDownload() throws Exception {
        writeVideos(6);
        ActivityBirthdayVideos act = openFromMenu();
        assertEquals(View.GONE, ((View) act.binding.progressBar).getVisibility());
        // rows of two cards; the banner entry is an empty ad row across both columns
        ViewGroup rows = (ViewGroup) ((ViewGroup) act.binding.list).getChildAt(0);
        // Six entries make four rows: entries 0 and 1, the banner entry 2 alone, entries 3 and 4,
        // then entry 5.
        assertEquals(4, rows.getChildCount());
        ViewGroup adRow = (ViewGroup) rows.getChildAt(1);
        assertEquals(1, adRow.getChildCount());
        assertEquals(0, ((ViewGroup) adRow.getChildAt(0)).getChildCount());
        // The empty ad slot spans the whole row width.
        assertEquals(rows.getWidth(), adRow.getChildAt(0).getWidth());
        assertEquals(2, ((ViewGroup) rows.getChildAt(2)).getChildCount());

        ((ViewGroup) rows.getChildAt(2)).getChildAt(1).performClick();
        // The second card of the third row is entry 4, so its name and link are passed as extras.
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals(ActivityDownloadVideos.class.getName(), open.getComponent().getClassName());
        assertEquals("Video 4", open.getStringExtra("videoName"));
        assertEquals("http://127.0.0.1:1/v4.mp4", open.getStringExtra("videoLink"));
    }

    @Test
    public void onlyDragToTheEndAppendsNextPage() throws Exception {
        writeVideos(45);
        ActivityBirthdayVideos act = openFromMenu();
        ListView list = (ListView) ((ViewGroup) act.binding.list).getChildAt(0);
        View progress = (View) act.binding.progressBar;
        assertEquals(20, act.adapter.getItemCount());
        // reaching the end without a drag loads nothing
        list.setSelection(list.getCount() - 1);
        idle(1600);
        assertEquals(20, act.adapter.getItemCount());
        list.setSelection(0);
        idle(10);

        drag(list);
        // The drag starts a load at once, shown by the progress bar; after 1500 ms the second page
        // of 20 is in.
        assertEquals(View.VISIBLE, progress.getVisibility());
        idle(1500);
        assertEquals(40, act.adapter.getItemCount());
        assertEquals(View.GONE, progress.getVisibility());
        drag(list);
        idle(1500);
        // The third page holds only the last five of the 45 entries.
        assertEquals(45, act.adapter.getItemCount());
        assertEquals("Video 44", ((AdItem) act.adapter.items.get(44)).text);
        // all shown: a drag to the end starts no load
        drag(list);
        assertEquals(View.GONE, progress.getVisibility());
        idle(1500);
        assertEquals(45, act.adapter.getItemCount());
    }
}
