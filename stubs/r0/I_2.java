// Stand-in for AndroidX RecyclerView.AdapterDataObservable.
package r0;

import android.database.DataSetObservable;

public class I_2 extends DataSetObservable {
    // notifyItemChanged: the visible rows are bound again.
    public void c(int position) {
        notifyChanged();
    }
}
