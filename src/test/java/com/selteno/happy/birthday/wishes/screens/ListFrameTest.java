/*
 * Follows the frames card: the menu starts a photo pick for a result, a picked photo starts
 * ActivityListFrame with it, and a frame chosen there either opens ActivityFrameEditor or, when
 * directEditor is false, returns result code 123 with the frame. row is shared with
 * FrameEditorTest and returns one row of two cells after letting the list's delayed adapter task
 * run.
 */
package com.selteno.happy.birthday.wishes.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selteno.happy.birthday.wishes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Card 1 -> photo picker -> ActivityListFrame -> a frame opens the editor, or returns 123 to it. */
@RunWith(RobolectricTestRunner.class)
public class ListFrameTest {

    // A row of a RecyclerView stand-in (a list of rows) after the 500 ms adapter task; frames row 0: positions 0, 1.
    static ViewGroup row(Object recycler, int row) {
        // 600 ms passes the 500 ms adapter task, so the list has its adapter and rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ListView list = (ListView) ((ViewGroup) recycler).getChildAt(0);
        // Rows that are not laid out are built through the adapter's getView, so a row index past
        // the visible ones still returns a row, but one that is not attached to the list.
        return (ViewGroup) (row < list.getChildCount() ? list.getChildAt(row) : list.getAdapter().getView(row, null, list));
    }

    @Test
    public void pickedPhotoThenFrameOpensEditor() throws Exception {
        ActivityMenu menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
        menu.findViewById(R.id.card_frames).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
        // The frames card opens the system photo picker for a result.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.intent.getAction());
        Uri photo = Uri.parse("file:///tmp/photo.png");
        // The Uri is only passed along, so no file needs to exist at that path.
        shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        Intent list = shadowOf(menu).getNextStartedActivity();

        ActivityListFrame screen = Robolectric.buildActivity(ActivityListFrame.class, list).setup().get();
        ViewGroup first = row(screen.binding.list, 0);
        // Waits for the first frame's thumbnail to load.
        FrameEditorTest.loaded(first.getChildAt(1).findViewById(R.id.frameImage), null); // the thumbnail
        // Rows hold two entries, so row 4 starts at entry 8; its single child is the ad row
        // spanning both columns.
        assertEquals(1, row(screen.binding.list, 4).getChildCount()); // the ad row (entry 8) spans both columns
        assertTrue(first.getChildAt(1).performClick());
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityFrameEditor.class.getName(), editor.getComponent().getClassName());
        // Row 0, cell 1 is position 1, which is frame2.
        assertEquals(R.drawable.frame2, editor.getIntExtra("frameLink", 0));
        assertEquals(photo, editor.getData());
        // The list screen finishes once it has started the editor.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelledPickAndPickForEditor() {
        ActivityMenu menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
        menu.findViewById(R.id.card_frames).performClick();
        Intent pick = shadowOf(menu).getNextStartedActivityForResult().intent;
        // Clearing first lets the later null check see only what the cancelled pick started.
        shadowOf(menu).clearNextStartedActivities();
        shadowOf(menu).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("Image not selected", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());

        // Asked by the editor: a pick returns 123 with the frame and starts nothing.
        ActivityListFrame.directEditor = false;
        ActivityListFrame screen = Robolectric.buildActivity(ActivityListFrame.class).setup().get();
        // The ad row takes no clicks.
        assertFalse(row(screen.binding.list, 4).getChildAt(0).hasOnClickListeners());
        // Row 1, cell 0 is position 2, so the answer carries frameIds[2].
        row(screen.binding.list, 1).getChildAt(0).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(123, shadowOf(screen).getResultCode());
        assertEquals(screen.frameIds[2], shadowOf(screen).getResultIntent().getIntExtra("frameLink", 0));
    }
}
