// Stand-in for AndroidX GridLayoutManager: rows of spanCount spans, item spans from K.
package androidx.recyclerview.widget;

import recycler.SpanSizeResolver;

public class GridLayoutManager extends LinearLayoutManager {
    public SpanSizeResolver K;

    public GridLayoutManager(int spanCount) {
        super(1);
        this.spanCount = spanCount;
    }

    @Override
    int spanSize(int position) {
        // Span sizes are clamped into 1..spanCount here, where AndroidX throws for a size above
        // spanCount.
        return K == null ? 1 : Math.max(1, Math.min(spanCount, K.getSpanSize(position)));
    }
}
