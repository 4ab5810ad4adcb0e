// Stand-in for AppCompat ActionBarDrawerToggle: a menu icon on the Toolbar that opens and closes the drawer.
package h;

import android.app.Activity;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class g_2 {
    public final c_2 a;
    public final DrawerLayout b;
    public final Drawable c;
    public int d; // open description (0: none)
    public int e; // close description (0: none)
    public boolean f;

    public g_2(Activity activity, DrawerLayout drawer, Toolbar toolbar) {
        a = new c_2(toolbar);
        b = drawer;
        Path bars = new Path();
        for (int y = 6; y <= 16; y += 5) {
            bars.addRect(3, y, 21, y + 2, Path.Direction.CW);
        }
        ShapeDrawable icon = new ShapeDrawable(new PathShape(bars, 24, 24));
        int size = (int) (24 * activity.getResources().getDisplayMetrics().density);
        icon.setIntrinsicWidth(size);
        icon.setIntrinsicHeight(size);
        icon.getPaint().setColor(0xFFFFFFFF);
        c = icon;
        toolbar.setNavigationOnClickListener(v -> {
            View nav = drawer.f(Gravity.START);
            if (nav != null && DrawerLayout.o(nav)) {
                drawer.d();
            } else if (nav != null) {
                drawer.open(nav);
            }
        });
    }

    // setPosition: the icon has no arrow state to move.
    public void d(float position) {
    }
}
