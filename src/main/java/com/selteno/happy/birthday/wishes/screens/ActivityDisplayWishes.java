/*
 * Screen that lists the wishes of one category in a vertical list. The category name comes from
 * the "catName" extra and titles the toolbar, a DelayedTask is posted 100 ms after creation, and a
 * bottom banner is loaded when the ad flags allow it.
 */
package com.selteno.happy.birthday.wishes.screens;

import app.common.DelayedTask;

import bindings.ListBinding;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.CloseClickListener;

import compat.CompatActivity;

import java.util.ArrayList;

import ads.AdManager;

public class ActivityDisplayWishes extends CompatActivity {
    public String categoryName;
    public ListBinding binding;
    public final DelayedTask scrollTask = new DelayedTask(5, this);
    public static final int defaultIndex=0;
    public final ArrayList wishItems = new ArrayList();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListBinding.inflate(getLayoutInflater());
        setContentView((RelativeLayout) binding.root);
        Bundle extras = getIntent().getExtras();
        // Without extras categoryName stays null, and the toolbar is then given a null title.
        if (extras!=null){
            categoryName = extras.getString("catName");
        }

        ((RecyclerView) binding.list).setLayoutManager(new LinearLayoutManager(1));
        ((Toolbar) binding.toolbar).setVisibility(View.VISIBLE);
        ((Toolbar) binding.toolbar).setTitle(categoryName);
        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new CloseClickListener(5, this));

        // Runs on the main thread after onCreate returns, so the binding and toolbar are fully set
        // up by then.
        new Handler().postDelayed(scrollTask, 100);
        // The banner needs both conditions: bottom banners switched on and ads not disabled
        // overall.
        if (AdManager.showBottomBanner && !AdManager.adsDisabled){
            AdManager.loadBanner(this, (LinearLayout) binding.adContainer);
        }
    }
}
