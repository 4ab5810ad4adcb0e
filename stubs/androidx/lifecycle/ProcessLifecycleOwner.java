// Stand-in for AndroidX ProcessLifecycleOwner: onStart when the app's started activities go from 0 to 1.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();
    private final Lifecycle lifecycle = new Lifecycle();

    public static ProcessLifecycleOwner get() {
        return INSTANCE;
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    // Stand-in for the owner's Lifecycle.
    public static final class Lifecycle {
        // An Application observer gets its own counter of started activities.
        public void addObserver(DefaultLifecycleObserver observer) {
            // Any other observer is dropped. An Application added after an activity has started
            // gets no onStart until the count next rises from zero, while AndroidX brings every
            // observer up to the current state at once.
            if (observer instanceof Application) {
                ((Application) observer).registerActivityLifecycleCallbacks(new Counter(observer));
            }
        }
    }

    static final class Counter implements Application.ActivityLifecycleCallbacks {
        private final DefaultLifecycleObserver observer;
        private int started;

        Counter(DefaultLifecycleObserver observer) {
            this.observer = observer;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (started++ == 0) {
                observer.onStart(INSTANCE);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (started > 0) {
                started--;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
