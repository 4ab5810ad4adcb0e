// Stand-in for AndroidX LinearLayoutManager (vertical): one item per row of the RecyclerView stand-in.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    RecyclerView view;
    int spanCount = 1;

    /**
     * The orientation argument is ignored and the layout is always vertical, unlike AndroidX.
     */
    public LinearLayoutManager(int orientation) {
    }

    int spanSize(int position) {
        return 1;
    }

    // Items in the rows on screen.
    public int getChildCount() {
        int rows = view == null ? 0 : view.list.getChildCount();
        if (rows == 0) {
            return 0;
        }
        int first = view.list.getFirstVisiblePosition();
        return view.rowEnd(first + rows - 1) - view.rowStart(first);
    }

    public int getItemCount() {
        return view == null || view.adapter == null ? 0 : view.adapter.getItemCount();
    }

    // findFirstVisibleItemPosition
    public int K0() {
        return view == null || view.list.getChildCount() == 0 ? -1 : view.rowStart(view.list.getFirstVisiblePosition());
    }
}
