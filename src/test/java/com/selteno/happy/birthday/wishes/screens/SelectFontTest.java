/*
 * Robolectric tests for ActivitySelectFont, which hands back text, font path and colour with
 * result code 121. The first test types text, taps the second font row and checks its highlight
 * and typeface, then picks a colour in the dialog, presses Done and reads the result extras. The
 * second presses Done with no text and expects an error, a toast and no result.
 */
package com.selteno.happy.birthday.wishes.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selteno.happy.birthday.wishes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Text, font and colour for the editor. */
@RunWith(RobolectricTestRunner.class)
public class SelectFontTest {

    @Test
    public void fontAndColourReturnedWith121() throws Exception {
        ActivitySelectFont screen = Robolectric.buildActivity(ActivitySelectFont.class).setup().get();
        EditText text = screen.findViewById(R.id.edit_text);
        text.setText("Happy day");
        // ListFrameTest.row gives row 0 of binding.E; it is fetched again after the click and the
        // idle so that the checks read the children as they are after the click.
        ViewGroup row = ListFrameTest.row(screen.binding.E, 0);
        // One adapter item is expected for each file listed under assets/fonts.
        assertEquals(screen.getAssets().list("fonts").length, screen.fontAdapter.getItemCount());
        row.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        row = ListFrameTest.row(screen.binding.E, 0);
        // The tapped item must take the selected_font colour and pass its typeface to the edit
        // text, while item 0 must have neither.
        int selected = screen.getColor(R.color.selected_font);
        assertEquals(selected, ((ColorDrawable) row.getChildAt(1).getBackground()).getColor());
        assertNotEquals(selected, ((ColorDrawable) row.getChildAt(0).getBackground()).getColor());
        assertEquals(((TextView) row.getChildAt(1).findViewById(R.id.font_name)).getTypeface(), text.getTypeface());
        assertNotEquals(((TextView) row.getChildAt(0).findViewById(R.id.font_name)).getTypeface(), text.getTypeface());

        // The colour dialog: a touch in the middle of the picker's square, then OK.
        screen.findViewById(R.id.btn_color).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        // The looper is idled first so that the dialog's pending work has run before the picker's
        // width and height are read for the centre touch.
        View picker = ((ViewGroup) dialog.findViewById(R.id.colorpickerlayout)).getChildAt(0);
        FrameEditorTest.touch(picker, MotionEvent.ACTION_DOWN, picker.getWidth() / 2f, picker.getHeight() / 2f);
        dialog.findViewById(R.id.btn_confirm).performClick();
        int colour = text.getCurrentTextColor();
        assertTrue(Color.red(colour) > Color.green(colour) + 20); // a red (hue 0), no longer white
        assertFalse(dialog.isShowing());

        screen.findViewById(R.id.btn_done).performClick();
        // The extras are read only after Done; selectedFontPath must equal the adapter's fonts
        // entry at the tapped index 1.
        assertEquals(121, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("Happy day", result.getStringExtra("selectedText"));
        assertEquals(screen.fontAdapter.fonts.get(1), result.getStringExtra("selectedFontPath"));
        assertEquals(colour, result.getIntExtra("selectedColor", 0));
    }

    @Test
    public void emptyTextReturnsNothing() {
        ActivitySelectFont screen = Robolectric.buildActivity(ActivitySelectFont.class).setup().get();
        screen.findViewById(R.id.btn_done).performClick();
        // Empty text is refused before any result is set: the code stays RESULT_CANCELED, there is
        // no result intent, and the screen keeps running.
        assertEquals("Please Enter Text", ((EditText) screen.findViewById(R.id.edit_text)).getError());
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getResultIntent());
        assertFalse(screen.isFinishing());
    }
}
