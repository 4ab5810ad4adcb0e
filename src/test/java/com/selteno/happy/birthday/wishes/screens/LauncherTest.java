/*
 * Runs ActivityLauncher with remote config read from a file named by the remoteconfig.source
 * system property. It checks that the values reach the static AdManager fields, that the start
 * button appears after 6 s and opens the menu, and that the privacy-options item follows
 * ConsentInformation's status. waitFor pumps the main looper, because the config and the consent
 * answer arrive off the main thread, and reset clears the property and the ad fields afterwards.
 */
package com.selteno.happy.birthday.wishes.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import com.selteno.happy.birthday.wishes.R;

import ads.AdManager;
import app.consentinfo.ConsentInformation;
import privacy.RequirementStatus;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

/** The launcher and its privacy options. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void reset() {
        // System properties are JVM-wide, so leaving this set would make later tests read this
        // file.
        System.clearProperty("remoteconfig.source");
        AdManager.interCounter = 3;
        AdManager.showReviews = AdManager.showBottomBanner = false;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 150 rounds of 20 ms, about 3 s; the final assert makes a timeout fail instead of
        // passing silently.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    // The fetched config reaches the AdManager; 6 s later the start button shows and opens the menu.
    @Test
    public void remoteConfigReachesAdsThenStartButtonOpensMenu() throws Exception {
        File source = tmp.newFile("rc.json");
        // ShowBottomBanner is the string "on" here and still reads as true, as the later assert
        // shows.
        Files.write(source.toPath(), "{\"InterCounter\":5,\"ShowReviews\":true,\"ShowBottomBanner\":\"on\"}".getBytes());
        System.setProperty("remoteconfig.source", source.getPath());
        ActivityLauncher launcher = Robolectric.buildActivity(ActivityLauncher.class).setup().get();
        // Waits for both the config value and the consent flow having finished the launcher.
        waitFor(() -> AdManager.interCounter == 5 && launcher.isFinishing());
        assertTrue(AdManager.showReviews);
        assertTrue(AdManager.showBottomBanner);
        // the consent flow already left for the menu (AppStartTest); now the start button's way
        shadowOf(launcher).clearNextStartedActivities();
        // Clearing the started activity and the finishing flag lets the start button's own launch
        // be checked on its own.
        shadowOf(launcher).resetIsFinishing();

        View start = launcher.findViewById(R.id.btn_start);
        // At 5900 ms the button is still hidden; 100 ms more, at 6000 ms, shows it and hides the
        // loading layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertEquals(View.GONE, start.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.GONE, launcher.findViewById(R.id.loading_layout).getVisibility());
        start.performClick();
        assertEquals(ActivityMenu.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    // The action-bar item appears while privacy options are REQUIRED; its popup item runs the flow.
    @Test
    public void privacyOptionsFlowFromOptionsMenu() throws Exception {
        ActivityLauncher launcher = Robolectric.buildActivity(ActivityLauncher.class).setup().get();
        // Cast to the concrete class so the test can set its status field directly.
        ConsentInformation info = (ConsentInformation) launcher.appState.consentInformation;
        waitFor(launcher::isFinishing); // the consent update has answered
        info.privacyOptionsStatus = RequirementStatus.REQUIRED;
        // Rebuilding the options menu is what lets the item appear; the short idle lets the
        // rebuild run.
        launcher.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        launcher.getWindow().getDecorView().findViewById(R.id.menu_consent).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(popup);
        // Clearing the log leaves only the flow's own messages to wait for.
        ShadowLog.clear();
        // True means the popup item was handled.
        assertTrue(popup.getMenu().performIdentifierAction(R.id.consentData, 0));
        // no form loaded: the callback hears back and a consent update is retried
        waitFor(() -> !ShadowLog.getLogsForTag("ActivityLauncher").isEmpty()
                && info.getPrivacyOptionsStatus() == RequirementStatus.NOT_REQUIRED);
        assertEquals("Privacy options flow finished", ShadowLog.getLogsForTag("ActivityLauncher").get(0).msg);
        // The retry has finished, so no retry is left in progress.
        assertFalse(info.retryInProgress);
    }

    @Test
    public void consentItemShownOnlyWhileRequired() throws Exception {
        // Only create runs; the test builds a fresh menu for each status and calls
        // onCreateOptionsMenu by hand, so each check stands alone.
        ActivityLauncher launcher = Robolectric.buildActivity(ActivityLauncher.class).create().get();
        ConsentInformation info = (ConsentInformation) launcher.appState.consentInformation;
        for (RequirementStatus status : RequirementStatus.values()) {
            info.privacyOptionsStatus = status;
            PopupMenu menu = new PopupMenu(launcher, null);
            launcher.onCreateOptionsMenu(menu.getMenu());
            assertEquals(status == RequirementStatus.REQUIRED, menu.getMenu().findItem(R.id.menu_consent).isVisible());
        }
    }
}
