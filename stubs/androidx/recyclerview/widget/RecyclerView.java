// Stand-in for AndroidX RecyclerView: a small working replacement on android.widget.ListView. Positions are
// grouped into rows of the layout manager's span count; a row is a horizontal LinearLayout of item views.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import recycler.ScrollListener;

import java.util.ArrayList;

public class RecyclerView extends FrameLayout {

    public abstract static class Adapter {
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        /**
         * The parent is typed RecyclerView here, where AndroidX passes a ViewGroup.
         */
        public abstract ViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }
    }

    public static class AdapterDataObservable extends DataSetObservable {
        // The visible rows are bound again.
        public void notifyItemChanged(int position) {
            // The position is ignored and all row starts are rebuilt, unlike AndroidX, which
            // rebinds just that item.
            notifyChanged();
        }
    }

    public static class ViewHolder {
        public final View itemView;
        int mItemViewType; // set before binding

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public int getItemViewType() {
            return mItemViewType;
        }
    }

    final ListView list;
    Adapter adapter;
    private LinearLayoutManager layout = new LinearLayoutManager(1);
    private final ArrayList<Integer> rowStarts = new ArrayList<>();
    private final ArrayList<ScrollListener> scrollListeners = new ArrayList<>();
    private final SparseArray<ArrayList<ViewHolder>> pool = new SparseArray<>();
    private final Rows rows = new Rows();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ListView(context);
        list.setDivider(null);
        list.setSelector(new ColorDrawable(0));
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                // The state is ListView's scroll state passed through; its values 0, 1 and 2 line
                // up with RecyclerView's idle, dragging and settling.
                for (ScrollListener l : new ArrayList<>(scrollListeners)) {
                    l.onScrollStateChanged(RecyclerView.this, state);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstRow, int rowCount, int totalRows) {
                for (ScrollListener l : new ArrayList<>(scrollListeners)) {
                    // The deltas are always 0 here, unlike AndroidX, which passes the pixels
                    // scrolled, so listeners must read positions instead.
                    l.onScrolled(RecyclerView.this, 0, 0);
                }
            }
        });
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        layout = manager;
        manager.view = this;
        refresh();
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.mObservable.unregisterObserver(observer);
        }
        adapter = newAdapter;
        pool.clear();
        if (adapter != null) {
            adapter.mObservable.registerObserver(observer);
        }
        refresh();
        // Items show even when no layout manager has been set, since a vertical one is the default
        // here; AndroidX lays out nothing without one.
        list.setAdapter(rows);
    }

    public void addOnScrollListener(ScrollListener listener) {
        scrollListeners.add(listener);
    }

    int rowStart(int row) {
        return row < rowStarts.size() ? rowStarts.get(row) : adapter == null ? 0 : adapter.getItemCount();
    }

    int rowEnd(int row) {
        return rowStart(row + 1);
    }

    private void refresh() {
        rowStarts.clear();
        int span = layout.spanCount;
        int used = span;
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int p = 0; p < count; p++) {
            int s = layout.spanSize(p);
            if (used + s > span) {
                rowStarts.add(p);
                used = 0;
            }
            used += s;
        }
        rows.notifyDataSetChanged();
    }

    private final class Rows extends BaseAdapter {
        @Override
        public int getCount() {
            return rowStarts.size();
        }

        @Override
        public Object getItem(int row) {
            return row;
        }

        @Override
        public long getItemId(int row) {
            return row;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int row, View convertView, ViewGroup parent) {
            LinearLayout rowView = (LinearLayout) convertView;
            if (rowView == null) {
                rowView = new LinearLayout(getContext());
                rowView.setBaselineAligned(false);
                rowView.setTag(new ArrayList<ViewHolder>());
            }
            // The row's previous holders go back to the pool, by view type.
            ArrayList<ViewHolder> held = (ArrayList<ViewHolder>) rowView.getTag();
            rowView.removeAllViews();
            for (ViewHolder holder : held) {
                free(holder.mItemViewType).add(holder);
            }
            held.clear();
            rowView.setWeightSum(layout.spanCount);
            for (int p = rowStart(row); p < rowEnd(row); p++) {
                int type = adapter.getItemViewType(p);
                ArrayList<ViewHolder> free = free(type);
                // The pool has no size cap here, unlike AndroidX's RecycledViewPool, which keeps
                // five holders per view type by default.
                ViewHolder holder = free.isEmpty() ? adapter.onCreateViewHolder(RecyclerView.this, type) : free.remove(free.size() - 1);
                holder.mItemViewType = type;
                adapter.onBindViewHolder(holder, p);
                held.add(holder);
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                LinearLayout.LayoutParams cell = lp instanceof MarginLayoutParams
                        ? new LinearLayout.LayoutParams((MarginLayoutParams) lp)
                        : new LinearLayout.LayoutParams(0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height);
                cell.width = 0;
                cell.weight = layout.spanSize(p);
                rowView.addView(holder.itemView, cell);
            }
            return rowView;
        }

        private ArrayList<ViewHolder> free(int type) {
            ArrayList<ViewHolder> free = pool.get(type);
            if (free == null) {
                free = new ArrayList<>();
                pool.put(type, free);
            }
            return free;
        }
    }
}
