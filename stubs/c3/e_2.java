// Stand-in for the Play Core AppUpdateManager: the Play Store is absent, so update info always fails.
package c3;

import app.analytics.A0_2;
import app.updates.ConfigUpdate;

import f2.j_2;

public final class e_2 {
    public ConfigUpdate a() {
        return A0_2.i(new j_2(-1, 2));
    }
}
