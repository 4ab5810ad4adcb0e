package com.selteno.happy.birthday.wishes.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Toolbar;

import com.selteno.happy.birthday.wishes.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job A14: the privacy page shows its toolbar and text; the toolbar's navigation closes it. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    @Test
    public void privacyPage() {
        ActivityPrivacy page = Robolectric.buildActivity(ActivityPrivacy.class).setup().get();
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        assertNotNull(page.getActionBar());
        assertEquals("Privacy Policy", toolbar.getTitle().toString());
        String text = page.getString(R.string.privacy_text);
        ArrayList<View> shown = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        ImageButton navigation = null;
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
