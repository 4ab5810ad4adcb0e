// Stand-in for Material BottomNavigationView: one tab per `menu` item; the app's item handler is ScreenDelegate.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;

import app.ui.ScreenDelegate;
import navbar.ItemSelectedListener;
import navbar.NavigationBar;

public class BottomNavigationView extends NavigationBar {
    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Menu menu = inflateMenu(this, attrs);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Clicks reach a new ScreenDelegate, not the set listener, which Material's view would
            // call.
            addView(itemView(this, item, true, v -> new ScreenDelegate(this).onMenuItemSelected(null, item)),
                    new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        selectedListener = listener;
    }
}
