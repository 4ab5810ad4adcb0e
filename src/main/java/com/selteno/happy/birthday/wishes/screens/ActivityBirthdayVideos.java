/*
 * Screen that lists birthday videos in a two-column grid. onCreate inflates the list binding,
 * attaches a GridLayoutManager with a GridSpanSizeLookup and a PaginationScrollListener, and
 * titles the toolbar. The titles and links lists start empty, and scrollRunnable is posted once,
 * 100 ms after creation.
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

import app.ui.CloseClickListener;

import app.wishes.adapters.WishAdapter;

import app.media.ui.GridSpanSizeLookup;
import app.media.ui.PaginationScrollListener;

import compat.CompatActivity;

import java.util.ArrayList;

public class ActivityBirthdayVideos extends CompatActivity {
    public final ArrayList titles = new ArrayList();
    public final ArrayList links = new ArrayList();
    public final static int initialPosition=0;
    public boolean isLoading =false;
    public ListBinding binding;
    public WishAdapter adapter;
    /**
     * Created with this activity and mode 4; it runs only from the delayed post in onCreate.
     */
    public final DelayedTask scrollRunnable = new DelayedTask(4, this);
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Span count 2 gives the two-column grid that the span lookup and the pagination listener
        // both work against.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(2);
        binding = ListBinding.inflate(getLayoutInflater());
        setContentView((RelativeLayout) binding.root);
        gridLayoutManager.K = new GridSpanSizeLookup(this,0);
        ((RecyclerView) binding.list).setLayoutManager(gridLayoutManager);
        ((RecyclerView) binding.list).addOnScrollListener(new PaginationScrollListener(this,gridLayoutManager));
        // The handler binds to the main looper, so the task runs on the UI thread at least 100 ms
        // later, after the rest of onCreate has finished setting up the list and toolbar.
        new Handler().postDelayed(scrollRunnable, 100);
        ((Toolbar) binding.toolbar).setTitle("Birthday Videos");
        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new CloseClickListener(4, this));
    }
}
