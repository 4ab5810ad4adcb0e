// Stand-in for gms Tasks helpers (call, forResult) and the network check that gates Remote Config.
package app.analytics;

import com.google.android.gms.tasks.Tasks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class AnalyticsUtils {
    private AnalyticsUtils() {
    }

    // True when a network is connected (Robolectric reports a connected one by default).
    public static boolean isAdsEnabled(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Tasks.call: runs the callable on the executor and completes the task with its outcome.
    public static Task dispatch(Callable<?> callable, Executor executor) {
        Task task = new Task();
        executor.execute(() -> {
            try {
                task.complete(callable.call(), null);
            } catch (Exception e) {
                task.complete(null, e);
            }
        });
        return task;
    }

    // Tasks.forResult.
    public static Task clearError(Object result) {
        return Task.forResult(result);
    }
}
