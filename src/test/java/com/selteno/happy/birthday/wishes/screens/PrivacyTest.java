/*
 * Opens ActivityMenu, clicks the first child of nav_view and checks that ActivityPrivacy starts.
 * It then builds that activity from the same intent, checks that it has an action bar and the
 * "Privacy Policy" title, and clicks the toolbar's navigation button to see the page finish.
 */
package com.selteno.happy.birthday.wishes.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toolbar;

import com.selteno.happy.birthday.wishes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer item opens the privacy page; its toolbar is the action bar and its navigation closes it. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    @Test
    public void privacyPage() {
        ActivityMenu menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
        ((ViewGroup) menu.findViewById(R.id.nav_view)).getChildAt(0).performClick();
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivityPrivacy.class.getName(), opened.getComponent().getClassName());
        ActivityPrivacy page = Robolectric.buildActivity(ActivityPrivacy.class, opened).setup().get();
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        assertNotNull(page.getActionBar());
        assertEquals("Privacy Policy", toolbar.getTitle().toString());
        ImageButton navigation = null;
        // The navigation button is taken as the toolbar's ImageButton child; with several, the
        // last one wins, and with none the click below would throw a NullPointerException.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                navigation = (ImageButton) toolbar.getChildAt(i);
            }
        }
        assertFalse(page.isFinishing());
        navigation.performClick();
        assertTrue(page.isFinishing());
    }
}
