// Stand-in for AndroidX RecyclerView.Adapter.
package r0;

import androidx.recyclerview.widget.RecyclerView;

public abstract class H_2 {
    public final I_2 a = new I_2();

    // onCreateViewHolder
    public abstract h0_2 e(RecyclerView parent, int viewType);

    // onBindViewHolder
    public abstract void d(h0_2 holder, int position);

    // getItemCount
    public abstract int a();

    // getItemViewType
    public int c(int position) {
        return 0;
    }

    public int getItemViewType(int position) {
        return c(position);
    }

    public void notifyDataSetChanged() {
        a.notifyChanged();
    }
}
