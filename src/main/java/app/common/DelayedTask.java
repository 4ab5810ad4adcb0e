/*
 * Runs one screen step chosen by kind, either as a posted Runnable or as the database listener
 * that kinds 4 and 8 register. Kind 4's answer fills the video screen's full title and link lists
 * and shows the first page. Kind 16 then extends that page from those lists, so kind 4's answer
 * must arrive before kind 16 runs. Kind 8's answer feeds the category screen. The target is cast
 * to the screen type its kind expects, so a wrong pairing throws ClassCastException.
 */
package app.common;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ScreenDelegate;
import app.wishes.adapters.FrameListAdapter;
import app.wishes.adapters.WishAdapter;

import com.selteno.happy.birthday.wishes.screens.ActivityBirthdayVideos;
import com.selteno.happy.birthday.wishes.screens.ActivityDisplayWishes;
import com.selteno.happy.birthday.wishes.screens.ActivityDownloadVideos;
import com.selteno.happy.birthday.wishes.screens.ActivityLauncher;
import com.selteno.happy.birthday.wishes.screens.ActivityListFrame;
import com.selteno.happy.birthday.wishes.screens.ActivityWishCategory;

import database.DataBinding;
import database.DataEvent;
import database.DataListener;
import database.DataRoot;

import iterators.ChildIterable;

import java.util.ArrayList;

import mapping.ClassMapper;

import models.AdItem;

/**
 * The screens' posted tasks; kind picks the task and the target's type:
 * 4 BirthdayVideos: load the videos, show the first page; 5 DisplayWishes: listen on its
 * category; 6 DownloadVideos: end the "Loading Ad..." wait and start the download; 7 ListFrame:
 * set the frame grid; 8 WishCategory: load the categories; 16 BirthdayVideos: append the next
 * page; 17 Launcher: end the splash wait (show the start button).
 * Kinds 4 and 8 also receive the database answer.
 */
public final class DelayedTask implements Runnable, DataListener {
    // videos shown per page; enough to fill a screen so the grid can scroll
    public static final int PAGE = 20;

    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                // Registers this object itself, so the answer comes back to onDataChange with kind
                // 4.
                DataRoot.getInstance().getReference().child("BirthdayVideos").addListener(this);
                break;
            case 5: {
                ActivityDisplayWishes act = (ActivityDisplayWishes) target;
                // Without a category name no listener is registered and the screen stays as it
                // was.
                if (act.categoryName != null) {
                    DataRoot.getInstance().getReference().child(act.categoryName).addListener(new ScreenDelegate(act));
                }
                break;
            }
            case 6: {
                ActivityDownloadVideos act = (ActivityDownloadVideos) target;
                // Only a showing dialog is dismissed, so the download starts whether or not the
                // wait dialog was ever shown.
                if (act.progressDialog != null && act.progressDialog.isShowing()) {
                    act.progressDialog.dismiss();
                }
                act.startDownload();
                break;
            }
            case 7: {
                ActivityListFrame act = (ActivityListFrame) target;
                // The activity serves as both the context and the frame-select listener.
                act.frameAdapter = new FrameListAdapter(act, act.frameIds, act);
                ((RecyclerView) act.binding.list).setAdapter(act.frameAdapter);
                ((ProgressBar) act.binding.progressBar).setVisibility(View.GONE);
                break;
            }
            case 8:
                DataRoot.getInstance().getReference().child("Categories").addListener(this);
                break;
            case 16: {
                ActivityBirthdayVideos act = (ActivityBirthdayVideos) target;
                ((ProgressBar) act.binding.progressBar).setVisibility(View.GONE);
                ArrayList items = act.adapter.items;
                // Example: with 20 items shown and 45 titles, end is 40, so items 20 to 39 are
                // added. A further run adds 40 to 44. Once all titles are shown, end equals the
                // size and nothing is added.
                int end = Math.min(items.size() + PAGE, act.titles.size());
                for (int i = items.size(); i < end; i++) {
                    items.add(new AdItem((String) act.titles.get(i), (String) act.links.get(i)));
                }
                // Notifies even when nothing was added.
                act.adapter.notifyDataSetChanged();
                break;
            }
            case 17: {
                ActivityLauncher act = (ActivityLauncher) target;
                ((View) act.binding.loadingLayout).setVisibility(View.GONE);
                ((View) act.binding.loadingAnimation).setVisibility(View.GONE);
                ((View) act.binding.loadingText).setVisibility(View.GONE);
                ((View) act.binding.startLayout).setVisibility(View.VISIBLE);
                ((View) act.binding.startButton).setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public void onDataChange(DataBinding binding) {
        // Children that map to null are dropped, so the lists below hold only converted items.
        ArrayList items = new ArrayList();
        for (DataBinding child : (Iterable<DataBinding>) new ChildIterable(binding, binding.node.iterator())) {
            AdItem item = (AdItem) ClassMapper.convert(child.node.state.getValue(), AdItem.class);
            if (item != null) {
                items.add(item);
            }
        }
        if (kind == 4) {
            ActivityBirthdayVideos act = (ActivityBirthdayVideos) target;
            // Clearing keeps titles and links in step with the latest answer rather than appending
            // to an earlier one.
            act.titles.clear();
            act.links.clear();
            ArrayList page = new ArrayList();
            for (Object o : items) {
                AdItem item = (AdItem) o;
                act.titles.add(item.text);
                act.links.add(item.link);
                // Only the first PAGE items go to the adapter, while every item stays in titles
                // and links for kind 16 to page through. Example: 45 items give a first page of
                // 20.
                if (page.size() < PAGE) {
                    page.add(item);
                }
            }
            // A new adapter for each answer replaces the previous list instead of merging with it.
            act.adapter = new WishAdapter(act, page, 0);
            ((RecyclerView) act.binding.list).setAdapter(act.adapter);
            ((ProgressBar) act.binding.progressBar).setVisibility(View.GONE);
        } else {
            // Every kind other than 4 reaches this branch; in run, only kind 8 registers itself as
            // a listener.
            ActivityWishCategory act = (ActivityWishCategory) target;
            act.categories.clear();
            for (Object o : items) {
                act.categories.add(((AdItem) o).category);
            }
            // Mode 2 shows category cards. The adapter gets the full item list, while categories
            // holds only their names.
            act.categoryAdapter = new WishAdapter(act, items, 2);
            ((RecyclerView) act.b.list).setAdapter(act.categoryAdapter);
            ((ProgressBar) act.b.progressBar).setVisibility(View.GONE);
        }
    }

    /**
     * A cancelled read changes nothing, so the screen keeps its progress bar.
     */
    @Override
    public void onCancelled(DataEvent event) {
    }
}
