package bindings;

/**
 * View binding of the frame editor: a root, b bottom navigation, c save button, d frame container,
 * e frame image, f captured FrameLayout, g photo, h sticker grid, i/j layouts, k root, l sticker
 * view, m toolbar.
 */
public final class FrameEditorBinding {
    public final Object a, b, c, d, e, f, g, h, i, j, k, l, m;

    public FrameEditorBinding(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i,
            Object j, Object k, Object l, Object m) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
    }
}
