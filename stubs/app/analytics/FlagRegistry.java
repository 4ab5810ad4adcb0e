// Stand-in for Google Analytics for Firebase's list of registered flags.
package app.analytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FlagRegistry {
    public static final List flags = new CopyOnWriteArrayList();
}
