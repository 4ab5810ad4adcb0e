/*
 * Robolectric tests for ActivityWishCategory, which reads categories from the JSON file named by
 * the database.file system property and loads each category's image by URL. writeDatabase starts a
 * loopback HTTP server that serves only /img/a.png and /img/b.png, then writes a database whose
 * second category points at the given name; tearDown stops the server and resets the property and
 * AdManager's counters. cards polls until rows exist and no spinner shows. The tests check names,
 * images, the tap that opens ActivityDisplayWishes, and that a 404 image still leaves a card.
 */
package com.selteno.happy.birthday.wishes.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ads.AdManager;

import com.selteno.happy.birthday.wishes.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Menu card 0 -> category cards from the database file, images from a local server; a tap opens the wishes. */
@RunWith(RobolectricTestRunner.class)
public class WishCategoryTest {
    /**
     * The response body for every image request that is found; the test only passes these bytes
     * through.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;

    // Two categories (images /img/a.png and /img/<second>), three wishes; only /img/a.png and /img/b.png exist.
    private void writeDatabase(String second) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the image
        // URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img/", ex -> {
            // Only a.png and b.png get 200 with the body; any other path gets 404 with length -1,
            // which sends no body.
            boolean found = ex.getRequestURI().getPath().matches("/img/[ab]\\.png");
            ex.sendResponseHeaders(found ? 200 : 404, found ? PNG.length : -1);
            if (found) {
                ex.getResponseBody().write(PNG);
            }
            ex.close();
        });
        server.start();
        String img = "http://127.0.0.1:" + server.getAddress().getPort() + "/img/";
        File db = tmp.newFile("db.json");
        // Categories maps index strings to a name and an image link, and each category name maps
        // to its wishes by index: Friends has two, Family one.
        Files.writeString(db.toPath(), "{\"Categories\":{\"0\":{\"category\":\"Friends\",\"link\":\"" + img + "a.png\"},"
                + "\"1\":{\"category\":\"Family\",\"link\":\"" + img + second + "\"}},"
                + "\"Friends\":{\"0\":{\"text\":\"F1\"},\"1\":{\"text\":\"F2\"}},\"Family\":{\"0\":{\"text\":\"M1\"}}}");
        // The property is set last so it names a complete file; tearDown clears it so that other
        // tests do not read it.
        System.setProperty("database.file", db.getPath());
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("database.file");
        // the clicks counted towards interstitials; other tests start from 0
        AdManager.clickCount = 0;
        AdManager.interstitialCounter = 0;
    }

    // The screen's cards once every image request has ended (spinners hidden), at most about 4 s.
    private static List<View> cards(ActivityWishCategory screen) throws InterruptedException {
        ViewGroup list = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.recycler_view)).getChildAt(0);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            // Each round advances the main looper by 20 ms of fake time and then sleeps 20 ms of
            // real time, for up to 100 rounds, so background image requests can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            cards.clear();
            boolean loading = false;
            for (int r = 0; r < list.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) list.getChildAt(r);
                for (int c = 0; c < row.getChildCount(); c++) {
                    cards.add(row.getChildAt(c));
                    loading |= row.getChildAt(c).findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE;
                }
            }
            // An empty list counts as not ready; on timeout the last cards collected are returned
            // as they are, and the caller's asserts then fail.
            if (!cards.isEmpty() && !loading) {
                break;
            }
            Thread.sleep(20);
        }
        return cards;
    }

    private static String name(View card) {
        return ((TextView) card.findViewById(R.id.category_name)).getText().toString();
    }

    private static Object image(View card) {
        return ((ImageView) card.findViewById(R.id.category_image)).getDrawable();
    }

    @Test
    public void menuCardOpensCategoriesAndTapOpensItsWishes() throws Exception {
        writeDatabase("b.png");
        ActivityMenu menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
        menu.findViewById(R.id.card_wishes).performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivityWishCategory.class.getName(), open.getComponent().getClassName());

        ActivityWishCategory screen = Robolectric.buildActivity(ActivityWishCategory.class, open).setup().get();
        List<View> cards = cards(screen);
        assertEquals(2, cards.size());
        assertEquals("Friends", name(cards.get(0)));
        assertEquals("Family", name(cards.get(1)));
        assertNotNull(image(cards.get(0)));
        assertNotNull(image(cards.get(1)));
        // The screen-wide progressBar must be hidden once the categories are shown.
        assertEquals(View.GONE, ((View) screen.b.progressBar).getVisibility());

        // Tapping the second card must pass its name, Family, as catName.
        cards.get(1).performClick();
        Intent wishes = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityDisplayWishes.class.getName(), wishes.getComponent().getClassName());
        assertEquals("Family", wishes.getStringExtra("catName"));
    }

    @Test
    public void missingImageStillShowsCardWithoutSpinner() throws Exception {
        writeDatabase("gone.png");
        ActivityWishCategory screen = Robolectric.buildActivity(ActivityWishCategory.class).setup().get();
        List<View> cards = cards(screen);
        assertEquals("Family", name(cards.get(1)));
        // gone.png gets a 404, so the second card has no drawable, yet its spinner must still be
        // hidden, while the first card still loads a.png.
        assertNull(image(cards.get(1)));
        assertEquals(View.GONE, cards.get(1).findViewById(R.id.progress_bar).getVisibility());
        assertNotNull(image(cards.get(0)));
    }
}
