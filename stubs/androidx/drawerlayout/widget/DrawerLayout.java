// Stand-in for AndroidX DrawerLayout: a FrameLayout whose layout_gravity=start child is the drawer, hidden until opened.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import h.g_2;

import java.util.ArrayList;

public class DrawerLayout extends FrameLayout {
    private final ArrayList<g_2> listeners = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View drawer = f(Gravity.START);
        if (drawer != null) {
            drawer.setVisibility(GONE);
        }
    }

    // findDrawerWithGravity
    public View f(int gravity) {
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

    // isDrawerOpen
    public static boolean o(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    public void open(View drawer) {
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        for (g_2 listener : listeners) {
            listener.d(1f);
        }
    }

    // closeDrawers
    public void d() {
        View drawer = f(Gravity.START);
        if (drawer != null && o(drawer)) {
            drawer.setVisibility(GONE);
            for (g_2 listener : listeners) {
                listener.d(0f);
            }
        }
    }

    // addDrawerListener
    public void a(g_2 listener) {
        listeners.add(listener);
    }

    // A touch outside the open drawer closes it (the scrim).
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View drawer = f(Gravity.START);
        if (drawer != null && o(drawer) && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && (ev.getX() < drawer.getLeft() || ev.getX() > drawer.getRight())) {
            d();
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
