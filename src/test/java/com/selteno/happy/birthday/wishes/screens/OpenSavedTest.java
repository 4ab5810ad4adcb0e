/*
 * Robolectric tests for the saved-files screen. They write JPEG files to the app's folder under
 * the public Pictures directory and to the app's files dir, then open ActivityOpenSaved from the
 * menu card or directly. The first test collects the grid's cells row by row, waits for each
 * cell's loader, checks the thumbnails and the play icon, and checks that a tap opens
 * ActivityViewSaved with that file's path. The second checks the empty state, which file names are
 * accepted, and the order: images newest first, then videos. save and pictures are also used by
 * ViewSavedTest.
 */
package com.selteno.happy.birthday.wishes.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selteno.happy.birthday.wishes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The Saved files grid. */
@RunWith(RobolectricTestRunner.class)
public class OpenSavedTest {

    /**
     * Always writes a 40x30 bitmap compressed as JPEG, whatever the name's extension, so a .png or
     * .mp4 made here still holds JPEG bytes; the modified time is set only after the stream
     * closes, so the write itself cannot move it.
     */
    static File save(File dir, String name, long modified) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        f.setLastModified(modified);
        return f;
    }

    /**
     * The app's folder is public Pictures plus the app_name string; the tests expect images placed
     * there to be listed.
     */
    static File pictures() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    @Test
    public void savedCardListsFilesAndTapOpensViewer() throws Exception {
        // 1,000,000 ms against 2,000,000 ms makes Frame_2 the newer file, so it must come first;
        // the video has the latest time of all yet must come after both images.
        File older = save(pictures(), "Frame_1.jpg", 1_000_000L);
        File newer = save(pictures(), "Frame_2.png", 2_000_000L);
        File video = save(RuntimeEnvironment.getApplication().getFilesDir(), "Party.mp4", 3_000_000L);
        Activity menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
        menu.findViewById(R.id.card_saved).performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivityOpenSaved.class.getName(), open.getComponent().getClassName());
        ActivityOpenSaved saved = Robolectric.buildActivity(ActivityOpenSaved.class, open).setup().get();
        // The ListView is the first child of b.list, and each of its children is a row of cells,
        // so walking rows and then cells gives display order.
        ListView grid = (ListView) ((ViewGroup) saved.b.list).getChildAt(0);
        List<View> cells = new ArrayList<>();
        for (int r = 0; r < grid.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                cells.add(row.getChildAt(c));
            }
        }
        List<File> expected = Arrays.asList(newer, older, video);
        assertEquals(3, cells.size());
        assertEquals(View.GONE, ((View) saved.b.emptyLayout).getVisibility());
        for (int i = 0; i < 3; i++) {
            View bar = cells.get(i).findViewById(R.id.progress_bar);
            // Polls up to 200 times at 10 ms (about 2 s), idling the main looper each time so that
            // the loader's posted result can hide the bar.
            for (int w = 0; w < 200 && bar.getVisibility() == View.VISIBLE; w++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(View.GONE, bar.getVisibility());
            // A drawable is required only for the two images; index 2 is the video, which must
            // show play_icon instead.
            if (i < 2) {
                assertNotNull(((ImageView) cells.get(i).findViewById(R.id.frameImage)).getDrawable());
            }
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, cells.get(i).findViewById(R.id.play_icon).getVisibility());
            cells.get(i).performClick();
            // getNextStartedActivity consumes the intent, so each click is checked against exactly
            // its own start; paths must follow the order newer, older, video.
            Intent view = shadowOf(saved).getNextStartedActivity();
            assertEquals(ActivityViewSaved.class.getName(), view.getComponent().getClassName());
            assertEquals(expected.get(i).getAbsolutePath(), view.getStringExtra("filePath"));
        }
    }

    @Test
    public void listsImagesNewestFirstThenVideosOrEmptyState() throws Exception {
        // Built before this test writes any file, so nothing is listed and the empty layout shows
        // with its message.
        ActivityOpenSaved none = Robolectric.buildActivity(ActivityOpenSaved.class).setup().get();
        assertEquals(View.VISIBLE, ((View) none.b.emptyLayout).getVisibility());
        assertEquals("Saved files not found!", ((TextView) none.b.emptyText).getText().toString());

        File files = RuntimeEnvironment.getApplication().getFilesDir();
        // Extensions match in any case: JPEG, png and Jpg all count. Times of 3,000,000, 1,000,000
        // and 2,000,000 ms give the order b, c, a.
        File b = save(pictures(), "b.JPEG", 3000_000L);
        File a = save(pictures(), "a.png", 1000_000L);
        File c = save(pictures(), "c.Jpg", 2000_000L);
        // All of these are skipped although they carry the newest time: a gif, an mp4 in Pictures,
        // a bare name "jpg", and a name ending in .txt.
        for (String skipped : new String[]{"d.gif", "e.mp4", "jpg", "f.png.txt"}) {
            save(pictures(), skipped, 4000_000L);
        }
        // In the files dir, only names ending in .mp4 (any case) count, so .part and .png are
        // skipped; the two videos share a time, so their order is checked as a set.
        File v1 = save(files, "v1.mp4", 1L);
        File v2 = save(files, "v2.MP4", 1L);
        save(files, "v3.mp4.part", 1L);
        save(files, "notes.png", 1L);

        ActivityOpenSaved saved = Robolectric.buildActivity(ActivityOpenSaved.class).setup().get();
        List<String> data = saved.data;
        assertEquals(Arrays.asList(b.getPath(), c.getPath(), a.getPath()), data.subList(0, 3));
        assertEquals(new HashSet<>(Arrays.asList(v1.getPath(), v2.getPath())), new HashSet<>(data.subList(3, data.size())));
        assertEquals(View.GONE, ((View) saved.b.emptyLayout).getVisibility());
    }
}
