// Stand-in for AndroidX RecyclerView.ViewHolder.
package r0;

import android.view.View;

public class h0_2 {
    public final View a;
    public int f; // item view type, set before binding

    public h0_2(View itemView) {
        this.a = itemView;
    }
}
