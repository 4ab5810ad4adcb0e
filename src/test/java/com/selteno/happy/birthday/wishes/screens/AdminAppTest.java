package com.selteno.happy.birthday.wishes.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.selteno.happy.birthday.wishes.R;

import models.AdItem;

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

/** Job A15: the admin screen's log button reads the last video index and uploads its items after it. */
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
        ShadowLooper.idleMainLooper();
        return admin;
    }

    @Test
    public void logButtonUploadsItemsAfterLastIndex() throws Exception {
        StringBuilder json = new StringBuilder("{\"BirthdayVideosLastIndex\":5,\"BirthdayVideos\":{");
        for (int i = 0; i <= 5; i++) {
            json.append(i == 0 ? "" : ",").append("\"").append(i).append("\":{\"text\":\"Video ").append(i)
                    .append("\",\"link\":\"").append(i == 2 ? "banner" : "http://127.0.0.1:1/v" + i + ".mp4").append("\"}");
        }
        File db = tmp.newFile("db.json");
        Files.write(db.toPath(), json.append("}}").toString().getBytes());
        System.setProperty("database.file", db.getPath());

        // as shipped, the screen's item list is empty: the click reads the index and writes nothing
        ActivityAdminApp admin = start();
        View log = admin.findViewById(R.id.logButton);
        assertEquals(View.VISIBLE, log.getVisibility());
        String before = new String(Files.readAllBytes(db.toPath()));
        log.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(5, admin.selectedIndex);
        assertFalse(admin.isFirstLoad);
        assertEquals(before, new String(Files.readAllBytes(db.toPath())));
        assertNull(ShadowToast.getLatestToast());

        // with items, all but the last go to the keys after the last index, numbered
        ActivityAdminApp filled = start();
        filled.shuffledItems.add(new AdItem("A", "http://a"));
        filled.shuffledItems.add(new AdItem("B", "http://b"));
        filled.shuffledItems.add(new AdItem("C", "http://c"));
        filled.findViewById(R.id.logButton).performClick();
        ShadowLooper.idleMainLooper();
        JSONObject videos = new JSONObject(new String(Files.readAllBytes(db.toPath()))).getJSONObject("BirthdayVideos");
        assertEquals("A6", videos.getJSONObject("6").getString("text"));
        assertEquals("http://b", videos.getJSONObject("7").getString("link"));
        assertEquals("B7", videos.getJSONObject("7").getString("text"));
        assertEquals(8, videos.length());
        assertEquals("Data Uploaded", ShadowToast.getTextOfLatestToast());
    }
}
