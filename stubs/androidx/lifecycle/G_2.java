// Stand-in for AndroidX ProcessLifecycleOwner: onStart when the app's started activities go from 0 to 1.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class G_2 implements t_2 {
    public static final G_2 H = new G_2();
    public final Registry E = new Registry();

    public static final class Registry {
        // An Application observer gets its own counter of started activities.
        public void a(e_2 observer) {
            if (observer instanceof Application) {
                ((Application) observer).registerActivityLifecycleCallbacks(new Counter(observer));
            }
        }
    }

    static final class Counter implements Application.ActivityLifecycleCallbacks {
        private final e_2 observer;
        private int started;

        Counter(e_2 observer) {
            this.observer = observer;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (started++ == 0) {
                observer.onStart(H);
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
