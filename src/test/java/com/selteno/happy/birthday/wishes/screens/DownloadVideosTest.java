/*
 * Runs ActivityDownloadVideos against a real HTTP server on a loopback port and checks the whole
 * flow: preview, download into the app's files directory, sharing through Open, closing, failure
 * on a 404, and how AdManager settings gate each download click. startServer runs before every
 * test and serves VIDEO only at /cake.mp4, counting every request in hits. open points the
 * activity at that server's actual port, and awaitToasts pumps the main looper until the
 * download's toast appears. stop then resets the static ad and app fields, because they outlive a
 * single test.
 */
package com.selteno.happy.birthday.wishes.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import com.selteno.happy.birthday.wishes.ApplicationClass;
import com.sun.net.httpserver.HttpServer;

import ads.AdManager;
import interstitial.FullScreenAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Preview, download from a server on this machine, open (share) and close. */
@RunWith(RobolectricTestRunner.class)
public class DownloadVideosTest {
    /**
     * The exact bytes the server sends; the tests compare the saved file and the shared stream
     * against them byte for byte.
     */
    private static final byte[] VIDEO = "not really an mp4, but bytes to copy".getBytes();
    private HttpServer server;
    /**
     * Counts every request, 404s included, so a test can prove that each click made exactly one
     * request.
     */
    private final AtomicInteger hits = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and open reads it back through getAddress;
        // backlog 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            hits.incrementAndGet();
            // Any other path, for example /missing.mp4, gets 404 with length -1, which means no
            // body, so writing an empty array sends nothing.
            boolean found = ex.getRequestURI().getPath().equals("/cake.mp4");
            ex.sendResponseHeaders(found ? 200 : 404, found ? VIDEO.length : -1);
            ex.getResponseBody().write(found ? VIDEO : new byte[0]);
            // Closing the exchange ends the response; until then the client would keep waiting for
            // it.
            ex.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
        // These fields are static and shared by every activity and test, so putting back the
        // values set here keeps one test's ad gating out of the next.
        AdManager.clickCount = 0;
        AdManager.interCounter = 3;
        AdManager.interstitialAd = null;
        AdManager.showRewarded = false;
        ApplicationClass.skipNextStart = false;
    }

    private ActivityDownloadVideos open(String file, String name) {
        // The link is built from the live port, so each test downloads from the server started for
        // it.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityDownloadVideos.class)
                .putExtra("videoLink", "http://127.0.0.1:" + server.getAddress().getPort() + "/" + file)
                .putExtra("videoName", name);
        // setup takes the activity through create, start and resume, so the preview and the file
        // check have already run when this returns.
        return Robolectric.buildActivity(ActivityDownloadVideos.class, i).setup().get();
    }

    /**
     * Casts any binding field to View so the tests can read visibility and click, whatever type
     * the field is declared with.
     */
    private static View view(Object v) {
        return (View) v;
    }

    // runs the main looper until `count` toasts were shown (bounded), returns the latest text
    private static String awaitToasts(int count) throws InterruptedException {
        // At most 300 rounds of 10 ms, about 3 s; the sleep lets the download thread run and the
        // idle delivers its posted toast, so a timeout shows up as a wrong text rather than a
        // hang.
        for (int i = 0; i < 300 && ShadowToast.shownToastCount() < count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void previewDownloadOpenAndClose() throws Exception {
        ActivityDownloadVideos act = open("cake.mp4", "Cake");
        ShadowVideoView video = shadowOf((VideoView) act.binding.videoView);
        assertTrue(video.getVideoURIString().endsWith("/cake.mp4"));
        // Playback never really prepares here, so the prepared callback is fired by hand; only
        // after it is the progress bar hidden and the video started.
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(View.GONE, view(act.binding.progressBar).getVisibility());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Open stays hidden until a file for this name exists.
        assertEquals(View.GONE, view(act.binding.openButton).getVisibility());

        view(act.binding.downloadButton).performClick();
        assertEquals("Download Completed", awaitToasts(1));
        // The file is named after videoName plus ".mp4" and sits in getFilesDir.
        assertArrayEquals(VIDEO, Files.readAllBytes(new File(act.getFilesDir(), "Cake.mp4").toPath()));
        assertEquals(View.GONE, view(act.binding.downloadButton).getVisibility());
        assertEquals(View.VISIBLE, view(act.binding.openButton).getVisibility());

        // a new screen for the same video finds the file and offers Open, which shares it
        ActivityDownloadVideos again = open("cake.mp4", "Cake");
        assertEquals(View.GONE, view(again.binding.downloadButton).getVisibility());
        view(again.binding.openButton).performClick();
        // Open starts a chooser, and the actual send intent is carried inside it as EXTRA_INTENT.
        Intent send = shadowOf(again).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Without the read grant, the receiving app could not open the shared content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading the URI back through the content resolver proves that it resolves to the
        // downloaded file.
        try (InputStream in = again.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(VIDEO, in.readAllBytes());
        }
        view(again.binding.closeButton).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void missingFileFails() throws Exception {
        ActivityDownloadVideos act = open("missing.mp4", "Missing");
        view(act.binding.downloadButton).performClick();
        assertEquals("Download Failed", awaitToasts(1));
        // A failed download leaves no partial file, and Download stays offered.
        assertFalse(new File(act.getFilesDir(), "Missing.mp4").exists());
        assertEquals(View.VISIBLE, view(act.binding.downloadButton).getVisibility());
        assertEquals(View.GONE, view(act.binding.openButton).getVisibility());
    }

    @Test
    public void everyNthClickOffersAdAndEveryClickDownloads() throws Exception {
        // With an interval of 2, click counts 0 and 2 are the ad's turn: count 0 shows the ad,
        // count 1 downloads at once, and count 2 finds no ad loaded and downloads.
        AdManager.interCounter = 2;
        int[] shown = {0};
        // Only counts show calls and displays nothing, so the test closes it itself through its
        // callback.
        FullScreenAd ad = new FullScreenAd() {
            @Override
            public void show(Activity activity) {
                shown[0]++;
            }
        };
        AdManager.interstitialAd = ad;
        ActivityDownloadVideos act = open("cake.mp4", "Cake");
        View download = view(act.binding.downloadButton);
        // click 0 of every 2: the ad shows; the download (and its dialog) waits for the ad to close
        download.performClick();
        assertEquals(1, shown[0]);
        // No dialog yet proves the download has not begun while the ad is up.
        assertNull(ShadowDialog.getLatestDialog());
        // The activity sets this callback when it shows the ad; firing onDismissed plays the ad
        // closing, which starts the download.
        ad.callback.onDismissed();
        assertEquals("Download Completed", awaitToasts(1));
        // A shown interstitial is used up and cleared.
        assertNull(AdManager.interstitialAd);
        // click 1: straight to the download; click 2: its turn for an ad, none loaded, so it downloads
        download.performClick();
        awaitToasts(2);
        download.performClick();
        awaitToasts(3);
        assertEquals(1, shown[0]);
        // Three clicks gave three requests and three counted clicks, so no click was swallowed by
        // the ad.
        assertEquals(3, hits.get());
        assertEquals(3, AdManager.clickCount);

        // rewarded mode: "Loading Ad..." for a second, no ad fills, then the download
        AdManager.showRewarded = true;
        download.performClick();
        // The loading dialog opens at once in rewarded mode.
        assertTrue(act.progressDialog.isShowing());
        // Advancing the looper clock by one second lets the wait for a rewarded ad run out.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(act.progressDialog.isShowing());
        assertEquals("Download Completed", awaitToasts(4));
        assertEquals(4, hits.get());
        // The rewarded path does not add to clickCount; it stays at 3.
        assertEquals(3, AdManager.clickCount);
    }
}
