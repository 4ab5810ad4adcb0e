// Stand-in for AndroidX ViewCompat's static view map (compile-only).
package core;

import java.util.WeakHashMap;

public class ViewHelper {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
