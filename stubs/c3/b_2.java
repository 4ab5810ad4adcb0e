// Stand-in for the Play Core app-update component holder (its class is also the lock).
package c3;

import l.B1_2;

public final class b_2 {
    public static B1_2 z;
}
