// Stand-in for AndroidX GridLayoutManager.SpanSizeLookup.
package recycler;

public abstract class SpanSizeResolver {
    /**
     * Only getSpanSize is declared here, while the AndroidX lookup also works out span indexes and
     * span group indexes.
     */
    public abstract int getSpanSize(int position);
}
