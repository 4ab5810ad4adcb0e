/*
 * Holds the three views of one font row; the kind argument is accepted but not stored.
 */
package app.analytics;

/** Font row binding (root, card container, name text). */
public final class Result {
    public final Object root, container, textView;

    public Result(Object root, Object container, Object textView, int kind) {
        this.root = root;
        this.container = container;
        this.textView = textView;
    }
}
