/*
 * Robolectric tests for ActivityViewSaved, which is opened with a filePath extra and shows an
 * image in photo_image or a video in video_view. Share wraps a send intent in a chooser that
 * carries a content Uri. open, awaitLoaded and share are shared helpers, and every share check
 * reads the Uri back through the content resolver and compares it byte for byte with the file. A
 * missing file must end loading with no image, and Share must then start nothing.
 */
package com.selteno.happy.birthday.wishes.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.selteno.happy.birthday.wishes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** One saved file shown, played and shared. */
@RunWith(RobolectricTestRunner.class)
public class ViewSavedTest {

    /**
     * The absolute path goes in the filePath extra, the same key ActivityOpenSaved sets on a tap.
     */
    static ActivityViewSaved open(File file) {
        return Robolectric.buildActivity(ActivityViewSaved.class,
                new Intent().putExtra("filePath", file.getAbsolutePath())).setup().get();
    }

    // Waits (bounded) for the image loader to end: the progress bar hides either way.
    static void awaitLoaded(ActivityViewSaved screen) throws InterruptedException {
        View bar = screen.findViewById(R.id.progress_bar);
        // Up to 200 rounds of 10 ms, idling the main looper each round so the loader's callback
        // can run.
        for (int i = 0; i < 200 && bar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.GONE, bar.getVisibility());
    }

    // Clicks Share; returns the shared intent after checking its content Uri reads back as the file.
    static Intent share(ActivityViewSaved screen, File file) throws Exception {
        screen.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT; its EXTRA_STREAM must be a content
        // Uri with read permission granted, not a file path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the app's own resolver shows that the Uri maps back to this very file.
        try (InputStream in = screen.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
        return send;
    }

    @Test
    public void imageShownSharedAndClosed() throws Exception {
        File file = OpenSavedTest.save(OpenSavedTest.pictures(), "Frame_1.jpg", 1000L);
        ActivityViewSaved screen = open(file);
        awaitLoaded(screen);
        ImageView image = screen.findViewById(R.id.photo_image);
        assertNotNull(image.getDrawable());
        assertEquals(View.GONE, screen.findViewById(R.id.video_view).getVisibility());

        assertEquals("image/*", share(screen, file).getType());

        // The first touchable view in the toolbar is taken as the navigation button.
        screen.findViewById(R.id.toolbar).getTouchables().get(0).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void videoPlaysLoopsAndSharesAsVideo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Party.mp4");
        // Nothing here plays these bytes; the file only needs to exist so that share can compare
        // its contents.
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ActivityViewSaved screen = open(file);
        VideoView video = screen.findViewById(R.id.video_view);
        ShadowVideoView player = shadowOf(video);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.photo_image).getVisibility());
        // The video is set from the plain absolute path, not from a content Uri.
        assertEquals(file.getAbsolutePath(), player.getVideoURIString());

        // The prepared callback is fired by hand; it must hide the progress bar and start
        // playback.
        player.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // Stopping first means that a START state after completion can only come from the
        // completion listener restarting playback, which gives the loop.
        video.stopPlayback();
        player.getOnCompletionListener().onCompletion(new MediaPlayer());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        assertEquals("video/*", share(screen, file).getType());
    }

    @Test
    public void missingFileEndsLoadingAndSharesNothing() throws Exception {
        ActivityViewSaved screen = open(new File(OpenSavedTest.pictures(), "Gone.png"));
        awaitLoaded(screen);
        assertNull(((ImageView) screen.findViewById(R.id.photo_image)).getDrawable());
        screen.findViewById(R.id.btn_share).performClick();
        // With no file, Share starts no activity at all.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
