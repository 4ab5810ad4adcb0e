/*
 * Resolves the manifest's launcher activity, starts it, and follows each activity it starts until
 * ActivityMenu is reached. Every round sleeps 20 ms, runs the main looper's due tasks, and builds
 * the next started activity from its intent. At most 100 rounds run, after which the last screen
 * reached must be ActivityMenu or the test fails. The printed chain of screens shows where a
 * stalled start stopped.
 */
package com.selteno.happy.birthday.wishes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The README's start command: the launcher from the manifest reaches ActivityMenu. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherReachesMenu() throws Exception {
        ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        // The resolved name is loaded reflectively, so whatever activity the manifest marks as
        // launcher is the one tested.
        Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        List<String> passed = new ArrayList<>();
        Activity current = Robolectric.buildActivity(screen, main).setup().get();
        passed.add(screen.getSimpleName());
        for (int i = 0; i < 100 && !current.getClass().getSimpleName().equals("ActivityMenu"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                current = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                passed.add(current.getClass().getSimpleName());
            }
        }
        System.out.println("Screens passed: " + String.join(" -> ", passed));
        assertEquals("ActivityMenu", passed.get(passed.size() - 1));
    }
}
