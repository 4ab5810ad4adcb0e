/*
 * Writes a BirthdayVideos node with keys 0 to 5 and BirthdayVideosLastIndex 5 to a temporary JSON
 * file, points the database at it through the database.file system property, and opens the admin
 * screen. Clicking the log button must append five of the six items under keys 6 to 10, each text
 * suffixed with its new key, and then show the Data Uploaded toast. @After clears the property so
 * later tests do not read this file.
 */
package com.selteno.happy.birthday.wishes.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.selteno.happy.birthday.wishes.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

/** The admin screen's items come from BirthdayVideos; its log button uploads them after the last index. */
@RunWith(RobolectricTestRunner.class)
public class AdminAppTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void clear() {
        System.clearProperty("database.file");
    }

    private static ActivityAdminApp start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityAdminApp.class);
        ActivityAdminApp admin = Robolectric.buildActivity(ActivityAdminApp.class, intent).setup().get();
        // Idling lets posted loading work finish before the screen is inspected.
        ShadowLooper.idleMainLooper();
        return admin;
    }

    @Test
    public void logButtonUploadsItemsAfterLastIndex() throws Exception {
        StringBuilder json = new StringBuilder("{\"BirthdayVideosLastIndex\":5,\"BirthdayVideos\":{");
        for (int i = 0; i <= 5; i++) {
            // Entry 2 gets the link banner and every other entry a distinct link, so a text and
            // link together identify the source entry.
            json.append(i == 0 ? "" : ",").append("\"").append(i).append("\":{\"text\":\"Video ").append(i)
                    .append("\",\"link\":\"").append(i == 2 ? "banner" : "http://127.0.0.1:1/v" + i + ".mp4").append("\"}");
        }
        File db = tmp.newFile("db.json");
        Files.write(db.toPath(), json.append("}}").toString().getBytes());
        System.setProperty("database.file", db.getPath());

        // the screen's items are the node's children; all but one go to the keys after the last index, numbered
        ActivityAdminApp admin = start();
        assertEquals(6, admin.shuffledItems.size());
        View log = admin.findViewById(R.id.logButton);
        assertEquals(View.VISIBLE, log.getVisibility());
        log.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(5, admin.selectedIndex);
        assertFalse(admin.isFirstLoad);
        JSONObject videos = new JSONObject(new String(Files.readAllBytes(db.toPath()))).getJSONObject("BirthdayVideos");
        // The six original keys plus the five uploaded ones.
        assertEquals(11, videos.length());
        Set<String> uploaded = new HashSet<>();
        for (int key = 6; key <= 10; key++) {
            JSONObject video = videos.getJSONObject(String.valueOf(key));
            String text = video.getString("text");
            assertTrue(text.endsWith(String.valueOf(key)));
            // Strips the key suffix to recover the source text; for example, key 6 holding Video
            // 36 came from Video 3.
            String source = text.substring(0, text.length() - String.valueOf(key).length());
            // The text and link must appear as a pair in the written JSON, so an upload cannot mix
            // fields from two entries.
            assertTrue(json.toString().contains("\"text\":\"" + source + "\",\"link\":\"" + video.getString("link") + "\""));
            uploaded.add(source);
        }
        // Five distinct sources mean no item was uploaded twice.
        assertEquals(5, uploaded.size());
        assertEquals("Data Uploaded", ShadowToast.getTextOfLatestToast());
    }
}
