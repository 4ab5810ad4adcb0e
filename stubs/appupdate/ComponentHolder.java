// Stand-in for the Play Core app-update component holder (its class is also the lock).
package appupdate;

import bindings.ScreenBinding;

public final class ComponentHolder {
    public static ScreenBinding component;
}
