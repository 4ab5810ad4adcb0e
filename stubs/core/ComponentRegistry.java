// Stand-in for the Realtime Database's core Context: where events are raised and how loggers are named.
package core;

import android.os.Handler;
import android.os.Looper;

public final class ComponentRegistry {
    // Events are raised on the main thread.
    public final Object eventTarget = new Handler(Looper.getMainLooper());

    // A logger is a log tag here.
    public Object getLogger(String component) {
        return "Database/" + component;
    }
}
