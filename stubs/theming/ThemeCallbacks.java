// Stand-in for Material DynamicColors' activity callbacks: no dynamic colours, so every event is a no-op.
package theming;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ThemeCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Stored but never read, unlike Material, which checks the precondition and calls the callback
     * after applying colours.
     */
    public final ThemeOptions options;

    public ThemeCallbacks(ThemeOptions options) {
        this.options = options;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
