package bindings;

/** View binding of the launcher layout: root, then the views in id-name order. */
public final class LauncherBinding {
    public final Object a, b, c, d, e, f, g, h;

    public LauncherBinding(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
