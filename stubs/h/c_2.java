// Stand-in for AppCompat ActionBarDrawerToggle's Toolbar delegate.
package h;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

public class c_2 {
    public final Toolbar toolbar;

    public c_2(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    // isNavigationVisible
    public boolean i() {
        return true;
    }

    // setActionBarUpIndicator
    public void g(Drawable icon, int descriptionRes) {
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationContentDescription(descriptionRes);
    }
}
