// Stand-in for AndroidX DrawerLayout: a FrameLayout whose layout_gravity=start child is the drawer, hidden until opened.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;

import java.util.ArrayList;

public class DrawerLayout extends FrameLayout {
    private final ArrayList<ActionBarDrawerToggle> listeners = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View drawer = findDrawerWithGravity(Gravity.START);
        if (drawer != null) {
            drawer.setVisibility(GONE);
        }
    }

    public View findDrawerWithGravity(int gravity) {
        int dir = getLayoutDirection();
        int side = Gravity.getAbsoluteGravity(gravity, dir) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int g = ((LayoutParams) child.getLayoutParams()).gravity;
            if (g != LayoutParams.UNSPECIFIED_GRAVITY
                    && (Gravity.getAbsoluteGravity(g, dir) & Gravity.HORIZONTAL_GRAVITY_MASK) == side) {
                return child;
            }
        }
        return null;
    }

    public static boolean isDrawerOpen(View drawer) {
        // Open means visible here, while AndroidX's isDrawerOpen is an instance method that reads
        // the drawer's open state.
        return drawer.getVisibility() == VISIBLE;
    }

    /**
     * Shows the drawer at once with no animation and no check that the view is a drawer.
     */
    public void open(View drawer) {
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        for (ActionBarDrawerToggle listener : listeners) {
            listener.setPosition(1f);
        }
    }

    /**
     * Only the start drawer closes, and it closes at once; AndroidX closes every drawer with an
     * animation.
     */
    public void closeDrawers() {
        View drawer = findDrawerWithGravity(Gravity.START);
        if (drawer != null && isDrawerOpen(drawer)) {
            drawer.setVisibility(GONE);
            for (ActionBarDrawerToggle listener : listeners) {
                listener.setPosition(0f);
            }
        }
    }

    public void addDrawerListener(ActionBarDrawerToggle listener) {
        listeners.add(listener);
    }

    // A touch outside the open drawer closes it (the scrim).
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View drawer = findDrawerWithGravity(Gravity.START);
        if (drawer != null && isDrawerOpen(drawer) && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && (ev.getX() < drawer.getLeft() || ev.getX() > drawer.getRight())) {
            closeDrawers();
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
