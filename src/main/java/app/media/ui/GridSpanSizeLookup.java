/*
 * Tells a grid how many spans each position takes, for the birthday-videos list (type 0) or the
 * frame list (any other type). Items whose adapter view type is 1 take two spans; every other item
 * takes one.
 */
package app.media.ui;

import com.selteno.happy.birthday.wishes.screens.ActivityBirthdayVideos;
import com.selteno.happy.birthday.wishes.screens.ActivityListFrame;

import compat.CompatActivity;
import recycler.SpanSizeResolver;

public final class GridSpanSizeLookup extends SpanSizeResolver {
   public final int type;
   public final CompatActivity target;

   public GridSpanSizeLookup(CompatActivity target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final int getSpanSize(int position) {
       switch (this.type) {
           case 0:
               return ((ActivityBirthdayVideos) this.target).adapter.getItemViewType(position) != 1 ? 1 : 2;
           default:
               return ((ActivityListFrame) this.target).frameAdapter.getItemViewType(position) != 1 ? 1 : 2;
       }
   }
}
