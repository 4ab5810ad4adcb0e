/*
 * Drives activity lifecycles to check that ApplicationClass records the screen in front as
 * currentActivity and counts only a return from having no started screen as an app start. The
 * first app start consumes skipNextStart. Later app starts offer an app-open ad through the shared
 * adManager, which requests a load when none is ready and does not request again while one is
 * loading. Both flags are static, so @After resets them for other tests.
 */
package com.selteno.happy.birthday.wishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selteno.happy.birthday.wishes.screens.ActivityPrivacy;

import ads.AdManager;
import appopen.AppOpenAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The Application tracks the screen in front and runs its start hook once per app start. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationClassTest {
    @After
    public void reset() {
        AdManager.showSplashOpen = false;
        ApplicationClass.skipNextStart = false;
    }

    @Test
    public void appStartOffersAppOpenAd() {
        ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
        AdManager.showSplashOpen = true;
        ApplicationClass.skipNextStart = true;
        ActivityController<ActivityPrivacy> first = Robolectric.buildActivity(ActivityPrivacy.class).setup();
        assertSame(first.get(), app.currentActivity);
        assertFalse(ApplicationClass.skipNextStart); // this app start was skipped
        ApplicationClass.skipNextStart = true;
        // This screen starts while the first is still started, so it is no app start and
        // skipNextStart stays set.
        ActivityController<ActivityPrivacy> second = Robolectric.buildActivity(ActivityPrivacy.class).setup();
        assertSame(second.get(), app.currentActivity);
        assertTrue(ApplicationClass.skipNextStart); // a second screen is no app start
        first.pause().stop();
        second.pause().stop();
        // Both screens were stopped, so this restart is an app start and consumes the skip.
        second.restart();
        assertFalse(ApplicationClass.skipNextStart);
        second.resume().pause().stop();
        // Counted before the start, so the check holds whatever earlier loads left pending.
        int loads = AppOpenAd.pending.size();
        second.restart(); // offered: no ad yet, so nothing shows and one is requested
        assertFalse(ApplicationClass.adManager.isShowingAd);
        assertTrue(ApplicationClass.adManager.isLoadingAd);
        assertEquals(loads + 1, AppOpenAd.pending.size());
        assertSame(second.get(), app.currentActivity);
        second.resume().pause().stop();
        second.restart(); // still loading: no second request
        assertEquals(loads + 1, AppOpenAd.pending.size());
    }
}
