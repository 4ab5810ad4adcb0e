// Stand-in for Material NavigationView: a vertical list of the `menu` attribute's items; a tap calls the listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import navbar.NavigationBar;

public class NavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClickable(true);
        if (getBackground() == null) {
            setBackgroundColor(0xFFFFFFFF);
        }
        Menu menu = NavigationBar.inflateMenu(this, attrs);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            addView(NavigationBar.itemView(this, item, false, v -> {
                if (listener != null) {
                    // The returned boolean is ignored, while Material's NavigationView marks the
                    // item checked when it is true.
                    listener.onNavigationItemSelected(item);
                }
            }));
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }
}
