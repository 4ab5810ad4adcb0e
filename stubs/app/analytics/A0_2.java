// Stand-in for gms Tasks.forException.
package app.analytics;

import app.updates.ConfigUpdate;

public final class A0_2 {
    public static ConfigUpdate i(Exception e) {
        return ConfigUpdate.forException(e);
    }
}
