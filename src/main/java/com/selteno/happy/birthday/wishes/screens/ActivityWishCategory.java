/*
 * Shows the wish category screen: it sets up a two-column grid under a "Select Category" toolbar
 * and, 100 ms after onCreate, runs refreshTask, a DelayedTask bound to this activity. The
 * categories list is final, so its contents can change but the reference cannot.
 */
package com.selteno.happy.birthday.wishes.screens;

import app.common.DelayedTask;

import bindings.ListBinding;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wishes.adapters.WishAdapter;

import compat.CompatActivity;

import java.util.ArrayList;

public class ActivityWishCategory extends CompatActivity {
    public final ArrayList<String> categories = new ArrayList<>();
    public final DelayedTask refreshTask = new DelayedTask(8, this);
    public ListBinding b;
    public WishAdapter categoryAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = ListBinding.inflate(getLayoutInflater());
        setContentView((RelativeLayout) b.root);

        ((RecyclerView) b.list).setLayoutManager(new GridLayoutManager(2));

        // The Handler uses the looper of the thread running onCreate, the main thread, so
        // refreshTask runs there after 100 ms.
        new Handler().postDelayed(refreshTask, 100L);

        ((Toolbar) b.toolbar).setTitle("Select Category");
        ((Toolbar) b.toolbar).setNavigationOnClickListener(new app.ui.CloseClickListener(10, this));
    }
}
