// Stand-in for the Play Core app-update manager provider.
package d3;

import c3.e_2;

import p1.k_2;

public final class c_2 {
    public final k_2 module;

    public c_2(k_2 module) {
        this.module = module;
    }

    public Object a() {
        return new e_2();
    }
}
