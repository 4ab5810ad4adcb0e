/*
 * Loads more birthday videos when the grid is scrolled to its end. A drag arms the activity's
 * isLoading flag. onScrolled then checks whether the end is reached and disarms the flag. While
 * fewer items are shown than titles exist, it shows the progress bar and posts DelayedTask(16)
 * after 1.5 seconds.
 */
package app.media.ui;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.DelayedTask;

import com.selteno.happy.birthday.wishes.screens.ActivityBirthdayVideos;

import recycler.ScrollListener;

public final class PaginationScrollListener extends ScrollListener {
   public final ActivityBirthdayVideos activity;
   public final GridLayoutManager layoutManager;

   public PaginationScrollListener(ActivityBirthdayVideos activity, GridLayoutManager layoutManager) {
      this.activity = activity;
      this.layoutManager = layoutManager;
   }

   @Override
   public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      // 1 is SCROLL_STATE_DRAGGING, so only a user drag arms a load.
      if(newState == 1) {
         this.activity.isLoading = true;
      }
   }

   @Override
   public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      GridLayoutManager manager = this.layoutManager;
      int visibleCount = manager.getChildCount();
      int totalCount = manager.getItemCount();
      int firstVisible = manager.K0();
      ActivityBirthdayVideos activity = this.activity;
      // The check is equality: 6 children shown from firstVisible 14 in 20 items gives 6 + 14 = 20
      // and triggers.
      if(activity.isLoading && visibleCount + firstVisible == totalCount) {
         activity.isLoading = false;
         if(activity.adapter.items.size() < activity.titles.size()) {
            ((ProgressBar)activity.binding.progressBar).setVisibility(View.VISIBLE);
            (new Handler()).postDelayed(new DelayedTask(16, activity), 1500L);
         }
      }

   }
}
