// Stand-in for AppCompat ActionBarDrawerToggle: a menu icon on the Toolbar that opens and closes the drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle {
    public final ToolbarCompatDelegate mActivityImpl;
    public final DrawerLayout mDrawerLayout;
    public final Drawable mSlider;
    public int mOpenDrawerContentDescRes; // 0: none
    public int mCloseDrawerContentDescRes; // 0: none
    public boolean mWarnedForDisplayHomeAsUp;

    // The Toolbar delegate.
    public static class ToolbarCompatDelegate {
        public final Toolbar toolbar;

        public ToolbarCompatDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        public boolean isNavigationVisible() {
            return true;
        }

        public void setActionBarUpIndicator(Drawable icon, int descriptionRes) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(descriptionRes);
        }
    }

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar) {
        mActivityImpl = new ToolbarCompatDelegate(toolbar);
        mDrawerLayout = drawer;
        Path bars = new Path();
        for (int y = 6; y <= 16; y += 5) {
            bars.addRect(3, y, 21, y + 2, Path.Direction.CW);
        }
        // A fixed white three-bar ShapeDrawable, where AppCompat uses a DrawerArrowDrawable that
        // can turn into an arrow.
        ShapeDrawable icon = new ShapeDrawable(new PathShape(bars, 24, 24));
        int size = (int) (24 * activity.getResources().getDisplayMetrics().density);
        icon.setIntrinsicWidth(size);
        icon.setIntrinsicHeight(size);
        icon.getPaint().setColor(0xFFFFFFFF);
        mSlider = icon;
        // Unlike AppCompat's toggle, this click ignores drawer lock modes and checks the open
        // state rather than visibility.
        toolbar.setNavigationOnClickListener(v -> {
            View nav = drawer.findDrawerWithGravity(Gravity.START);
            if (nav != null && DrawerLayout.isDrawerOpen(nav)) {
                drawer.closeDrawers();
            } else if (nav != null) {
                drawer.open(nav);
            }
        });
    }

    // The icon has no arrow state to move.
    public void setPosition(float position) {
    }
}
