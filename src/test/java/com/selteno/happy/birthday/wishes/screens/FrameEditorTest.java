/*
 * Drives ActivityFrameEditor with native graphics: a red photo from a temporary PNG inside frame2.
 * open clears the static sticker list, then waits for both images to load. tab clicks a bottom-bar
 * item and returns the intent that the item launched for a result; a test then hands that screen's
 * answer back with receiveResult. touch builds multi-pointer MotionEvents, and at maps a point
 * through editor.matrix, so a gesture can be checked as numbers. The tests cover text and picture
 * stickers, the saved picture's size and pixels, Back, the touch rules, and how each result code
 * is handled.
 */
package com.selteno.happy.birthday.wishes.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.selteno.happy.birthday.wishes.R;
import com.selteno.happy.birthday.wishes.stickerUtils.StickerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The frame editor: bottom bar and its results, stickers, save, back, touch rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels in the saved picture
public class FrameEditorTest {
    /**
     * Gives each test a fresh folder for its PNGs, deleted after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes a 200 by 300 PNG of one colour and returns a file Uri for it; PNG is lossless, so the
     * colour survives exactly.
     */
    Uri png(int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    // Waits (bounded) for the image loader to put another drawable in the view.
    static Drawable loaded(Object view, Drawable old) throws Exception {
        ImageView v = (ImageView) view;
        // Waits until the view holds a drawable that is neither null nor old, at most 300 rounds
        // of 10 ms; passing null waits for the first load.
        for (int i = 0; i < 300 && (v.getDrawable() == null || v.getDrawable() == old); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotSame(old, v.getDrawable());
        return v.getDrawable();
    }

    ActivityFrameEditor open() throws Exception {
        // The sticker list is static, so stickers left from an earlier test would otherwise be
        // counted here.
        StickerView.stickers.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFrameEditor.class)
                .putExtra("frameLink", R.drawable.frame2).setData(png(Color.RED));
        ActivityFrameEditor editor = Robolectric.buildActivity(ActivityFrameEditor.class, intent).setup().get();
        // Both loads are awaited so that every test starts from settled views.
        loaded(editor.binding.photoImage, null);
        loaded(editor.binding.frameImage, null);
        return editor;
    }

    // Bottom bar: 0 Text, 1 Gallery, 2 Frame, 3 Sticker; returns what it launched for a result.
    static Intent tab(ActivityFrameEditor editor, int item) {
        ((ViewGroup) editor.binding.bottomNavigation).getChildAt(item).performClick();
        // Idling runs any work the click posted before the started intent is read.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult next = shadowOf(editor).getNextStartedActivityForResult();
        // Null when the item started nothing for a result.
        return next == null ? null : next.intent;
    }

    static void sticker(ActivityFrameEditor editor, int index) {
        // Opens the sticker tab and clicks one grid cell, which adds one sticker.
        tab(editor, 3);
        ((ViewGroup) editor.binding.stickerGrid).getChildAt(index).performClick();
    }

    static void touch(Object view, int action, float... xy) {
        // Coordinates come as x, y pairs, one pair per pointer, with ids 0 to n-1; an odd last
        // value is ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        ((View) view).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    static float[] at(ActivityFrameEditor editor, float x, float y) {
        float[] p = {x, y};
        // With an identity matrix the point comes back unchanged; after a drag from (50, 50) to
        // (80, 40) the matrix translates by (30, -10), so (0, 0) maps to (30, -10).
        editor.matrix.mapPoints(p);
        return p;
    }

    @Test
    public void textStickersSaveAndBack() throws Exception {
        ActivityFrameEditor editor = open();
        Intent text = tab(editor, 0);
        // The font screen is built from the exact intent the editor launched.
        ActivitySelectFont font = Robolectric.buildActivity(ActivitySelectFont.class, text).setup().get();
        ((EditText) font.binding.C).setText("Happy day");
        // Row 0's second cell is a font choice; the shared row helper waits for the list adapter
        // first.
        ListFrameTest.row(font.binding.E, 0).getChildAt(1).performClick();
        font.findViewById(R.id.btn_done).performClick();
        // Hands the font screen's code and data back as if it had returned on its own.
        shadowOf(editor).receiveResult(text, shadowOf(font).getResultCode(), shadowOf(font).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // WatermarkTimer stamps the text
        assertEquals(1, StickerView.stickers.size());
        sticker(editor, 0);
        sticker(editor, 1);
        // One text sticker plus two picture stickers makes 3.
        assertEquals(3, StickerView.stickers.size());

        editor.findViewById(R.id.btn_save).performClick();
        // Three seconds of looper time let the save finish and post its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // The picture goes into a folder named after the app inside the public Pictures directory,
        // and exactly one file is expected there.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                editor.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        View capture = (View) editor.binding.captureLayout;
        // The picture has captureLayout's size, so it is a capture of that whole view.
        assertEquals(capture.getWidth(), picture.getWidth());
        assertEquals(capture.getHeight(), picture.getHeight());
        // Three samples: a corner on the frame border, a point inside the photo area, and the
        // centre under the last sticker; the tolerances allow for colours changing slightly when
        // drawn.
        int border = picture.getPixel(4, 4), photo = picture.getPixel(50, 60);
        int middle = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        assertTrue(Math.abs(Color.green(border) - 0x5e) < 12 && Color.red(border) > 200); // frame 2's border
        assertTrue(Color.red(photo) > 230 && Color.green(photo) < 25); // the red photo
        assertTrue(Color.green(middle) > 200 && Color.red(middle) < 120); // the last (green) sticker on top

        // Back empties the static sticker list as well as finishing the screen.
        editor.onBackPressed();
        assertTrue(StickerView.stickers.isEmpty());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void touchDragsZoomsRotatesPhotoAndMovesStickers() throws Exception {
        ActivityFrameEditor editor = open();
        Object photo = editor.binding.photoImage;
        touch(photo, MotionEvent.ACTION_DOWN, 50, 50);
        touch(photo, MotionEvent.ACTION_MOVE, 80, 40);
        touch(photo, MotionEvent.ACTION_UP, 80, 40);
        touch(photo, MotionEvent.ACTION_MOVE, 200, 200); // after UP a move does nothing
        // Only the drag from DOWN to UP counts: (80-50, 40-50) gives (30, -10).
        assertArrayEquals(new float[]{30, -10}, at(editor, 0, 0), 0.01f);

        // Back to identity, so the next assertions measure only the new gesture.
        editor.matrix.reset();
        touch(photo, MotionEvent.ACTION_DOWN, 100, 200);
        touch(photo, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 100, 200, 105, 200); // 5 px apart: still a drag
        // touchMode stays 1 after the second pointer that is too close.
        assertEquals(1, editor.touchMode);
        // A second pointer 100 px from the first starts the zoom, with 100 px as the starting
        // spread.
        touch(photo, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 100, 200, 200, 200);
        touch(photo, MotionEvent.ACTION_MOVE, 100, 200, 250, 200); // spread 100 -> 150 px: x1.5 about (150, 200)
        // About (150, 200) at x1.5: 150 + 1.5 × (250 - 150) = 300, and y stays 200.
        assertArrayEquals(new float[]{300, 200}, at(editor, 250, 200), 0.01f);
        touch(photo, MotionEvent.ACTION_MOVE, 150, 150, 150, 250); // turned a quarter: about the view's centre
        float cx = ((View) photo).getMeasuredWidth() / 2f, cy = ((View) photo).getMeasuredHeight() / 2f;
        // The fingers are vertical now and again 100 px apart, so the scale comes back to 1 and
        // only a quarter turn remains: the point 10 px right of the centre lands 10 px below it.
        assertArrayEquals(new float[]{cx, cy + 10}, at(editor, cx + 10, cy), 0.01f);
        touch(photo, MotionEvent.ACTION_POINTER_UP | 1 << 8, 150, 150, 150, 250);
        assertEquals(0, editor.touchMode); // lifting a finger ends the gesture

        // A touch on a sticker moves it; a touch that misses it goes to the photo.
        sticker(editor, 0);
        // Idling lets the added sticker land in the layout.
        ShadowLooper.idleMainLooper();
        View capture = (View) editor.binding.captureLayout;
        // the host draws no frames; a sticker takes its place on its first draw
        capture.draw(new Canvas(Bitmap.createBitmap(capture.getWidth(), capture.getHeight(), Bitmap.Config.ARGB_8888)));
        // The centre of captureLayout, where the new sticker sits after its first draw.
        float x = capture.getWidth() / 2f, y = capture.getHeight() / 2f;
        editor.matrix.reset();
        // The first drag moves the sticker 100 px right, and the second grabs it at its new place
        // and moves it 10 px more.
        touch(capture, MotionEvent.ACTION_DOWN, x, y);
        touch(capture, MotionEvent.ACTION_MOVE, x + 100, y);
        touch(capture, MotionEvent.ACTION_UP, x + 100, y);
        touch(capture, MotionEvent.ACTION_DOWN, x + 100, y);
        touch(capture, MotionEvent.ACTION_MOVE, x + 110, y);
        touch(capture, MotionEvent.ACTION_UP, x + 110, y);
        assertTrue(editor.matrix.isIdentity()); // the sticker took it
        // x - 30 is now off the sticker, which has moved to x + 110, so the touch goes to the
        // photo and a 10 px drag gives (10, 0).
        touch(capture, MotionEvent.ACTION_DOWN, x - 30, y);
        touch(capture, MotionEvent.ACTION_MOVE, x - 20, y);
        assertArrayEquals(new float[]{10, 0}, at(editor, 0, 0), 0.01f);
    }

    @Test
    public void resultsOfTheBottomBar() throws Exception {
        ActivityFrameEditor editor = open();
        ImageView photo = (ImageView) editor.binding.photoImage;
        Drawable before = photo.getDrawable();
        Intent gallery = tab(editor, 1);
        // A cancelled gallery pick shows a toast and keeps the old photo.
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        assertEquals("Image not selected", ShadowToast.getTextOfLatestToast());
        assertSame(before, photo.getDrawable());
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(png(Color.BLUE)));
        // An OK result with a blue PNG replaces the photo.
        assertEquals(Color.BLUE, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(5, 5));

        // Frame: ActivityListFrame answers 123 with the picked frame (frame 1).
        Intent frames = tab(editor, 2);
        ActivityListFrame list = Robolectric.buildActivity(ActivityListFrame.class, frames).setup().get();
        // Row 0's first cell is frame 1.
        ListFrameTest.row(list.binding.list, 0).getChildAt(0).performClick();
        shadowOf(editor).receiveResult(frames, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // Waits for a drawable other than the current frame2 one.
        Drawable frame1 = loaded(editor.binding.frameImage, ((ImageView) editor.binding.frameImage).getDrawable());
        // The corner pixel tells the newly loaded frame apart from frame2.
        assertEquals(0xffd84141, ((BitmapDrawable) frame1).getBitmap().getPixel(0, 0));

        // Other answers change nothing; 121 without any value is refused.
        int views = ((ViewGroup) editor.binding.captureLayout).getChildCount();
        shadowOf(editor).receiveResult(frames, Activity.RESULT_CANCELED, null);
        // 121 is the code the text screen answers with; without text or font it shows only a
        // toast.
        shadowOf(editor).receiveResult(frames, 121, new Intent());
        assertEquals("No text or font selected", ShadowToast.getTextOfLatestToast());
        assertEquals(views, ((ViewGroup) editor.binding.captureLayout).getChildCount());
        assertSame(frame1, ((ImageView) editor.binding.frameImage).getDrawable());
    }
}
