/*
 * Holds up to seven untyped objects and a kind that tells which role the instance plays. The
 * second constructor fills only F and sets kind 0, which leaves z through E null.
 */
package bindings;

/**
 * Three merged roles: the font screen binding (kind 13), the saved-file viewer binding (kind 14),
 * and the in-app update component, whose F holds the update manager factory.
 */
public final class ScreenBinding {
    public Object z, A, B, C, D, E, F;
    public final int kind;

    public ScreenBinding(Object z, Object A, Object B, Object C, Object D, Object E, Object F, int kind) {
        this.z = z;
        this.A = A;
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
        this.F = F;
        this.kind = kind;
    }

    public ScreenBinding(appupdate.ContextModule module) {
        this.F = new appupdate.ManagerProvider(module);
        this.kind = 0;
    }
}
