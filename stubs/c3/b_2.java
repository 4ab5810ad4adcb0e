// Stand-in for the Play Core app-update component holder (its class is also the lock).
package c3;

import bindings.ScreenBinding;

public final class b_2 {
    public static ScreenBinding z;
}
