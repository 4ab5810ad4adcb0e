/*
 * Writes a database with categories Friends and Family holding F1, F2 and M1, and points
 * database.file at it before each test. Each test opens ActivityDisplayWishes with catName naming
 * a category, and the list shows only that category's wishes. Copy puts a card's text on the
 * clipboard and toasts Wish copied. Share starts a chooser around a SEND intent with the same
 * text. A category absent from the database shows the empty layout, and writes through DataRoot
 * update the open list without reopening it.
 */
package com.selteno.happy.birthday.wishes.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selteno.happy.birthday.wishes.R;

import database.DataRoot;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wishes of the category named by catName, with Copy and Share; empty and changing categories. */
@RunWith(RobolectricTestRunner.class)
public class DisplayWishesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void writeDatabase() throws Exception {
        File db = tmp.newFile("db.json");
        Files.writeString(db.toPath(), "{\"Categories\":{\"0\":{\"category\":\"Friends\",\"link\":\"x\"},"
                + "\"1\":{\"category\":\"Family\",\"link\":\"x\"}},"
                + "\"Friends\":{\"0\":{\"text\":\"F1\"},\"1\":{\"text\":\"F2\"}},\"Family\":{\"0\":{\"text\":\"M1\"}}}");
        System.setProperty("database.file", db.getPath());
    }

    @After
    public void clear() {
        System.clearProperty("database.file");
    }

    /**
     * Idling after setup lets the category's data arrive and the list fill before the screen is
     * read.
     */
    private static ActivityDisplayWishes open(String category) {
        Intent intent = new Intent().putExtra("catName", category);
        ActivityDisplayWishes screen = Robolectric.buildActivity(ActivityDisplayWishes.class, intent).setup().get();
        idle();
        return screen;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    // The wish cards the list shows.
    private static List<View> rows(ActivityDisplayWishes screen) {
        // Each child of the list's first child is a row whose first child is the wish card.
        ViewGroup list = (ViewGroup) ((ViewGroup) screen.binding.list).getChildAt(0);
        List<View> rows = new ArrayList<>();
        for (int r = 0; r < list.getChildCount(); r++) {
            rows.add(((ViewGroup) list.getChildAt(r)).getChildAt(0));
        }
        return rows;
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tvTitle)).getText().toString();
    }

    private static Set<String> texts(ActivityDisplayWishes screen) {
        // A TreeSet makes comparisons ignore the order in which the list shows cards.
        Set<String> texts = new TreeSet<>();
        for (View row : rows(screen)) {
            texts.add(text(row));
        }
        return texts;
    }

    private static int empty(ActivityDisplayWishes screen) {
        return ((View) screen.binding.emptyLayout).getVisibility();
    }

    @Test
    public void eachCategoryListsItsWishesAndCopyAndShareCarryTheText() {
        ActivityDisplayWishes friends = open("Friends");
        assertEquals(Set.of("F1", "F2"), texts(friends));
        assertEquals(View.GONE, ((View) friends.binding.progressBar).getVisibility());
        assertEquals(View.GONE, empty(friends));

        // Its text is read from the card itself, since the tests assume no card order.
        View row = rows(friends).get(1);
        row.findViewById(R.id.copyBtn).performClick();
        ClipboardManager clipboard = (ClipboardManager) friends.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(row), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Wish copied", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.shareBtn).performClick();
        Intent chooser = shadowOf(friends).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the SEND intent as its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(text(row), send.getStringExtra(Intent.EXTRA_TEXT));

        // A second screen for Family shows only M1, so wishes do not leak across categories.
        assertEquals(Set.of("M1"), texts(open("Family")));
    }

    @Test
    public void emptyCategoryShowsEmptyLayoutAndChangesUpdateTheOpenList() {
        // Colleagues is not in the database, so the list is empty and the empty layout shows.
        ActivityDisplayWishes screen = open("Colleagues");
        assertEquals(0, rows(screen).size());
        assertEquals(View.VISIBLE, empty(screen));

        // Writing a child under the open category reaches the screen already on show; the idle
        // lets the update run.
        DataRoot.getInstance().getReference().child("Colleagues/0/text").setValue("C1");
        idle();
        assertEquals(Set.of("C1"), texts(screen));
        assertEquals(View.GONE, empty(screen));

        // Setting the category to null removes it, and the screen returns to the empty state.
        DataRoot.getInstance().getReference().child("Colleagues").setValue(null);
        idle();
        assertEquals(0, rows(screen).size());
        assertEquals(View.VISIBLE, empty(screen));
    }
}
