// Stand-in for the gms Task: a small working task (pending, then a result or an exception) with continuations and listeners.
package app.updates;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import listeners.ResultListener;
import tasks.AnalyticsSink;

public class ConfigUpdate {

    // Continuation: receives the finished task, whatever its outcome.
    public interface Continuation {
        ConfigUpdate then(ConfigUpdate task) throws Exception;
    }

    // SuccessContinuation: receives the result; skipped when the task failed.
    public interface SuccessContinuation {
        ConfigUpdate then(Object result) throws Exception;
    }

    private boolean done;
    private Object result;
    private Exception error;
    private final List<Runnable> waiting = new ArrayList<>();

    public static ConfigUpdate forResult(Object result) {
        ConfigUpdate task = new ConfigUpdate();
        task.complete(result, null);
        return task;
    }

    public static ConfigUpdate forException(Exception error) {
        ConfigUpdate task = new ConfigUpdate();
        task.complete(null, error);
        return task;
    }

    public synchronized boolean isSuccessful() {
        return done && error == null;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return error;
    }

    // Completes the task once (later calls are ignored) and runs what waited for it.
    public boolean complete(Object result, Exception error) {
        List<Runnable> run;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            this.result = result;
            this.error = error;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
        return true;
    }

    private void whenDone(Runnable r) {
        synchronized (this) {
            if (!done) {
                waiting.add(r);
                return;
            }
        }
        r.run();
    }

    // Completes next with the outcome of the task a continuation returned.
    private static void follow(ConfigUpdate from, ConfigUpdate next) {
        from.whenDone(() -> next.complete(from.result, from.error));
    }

    public ConfigUpdate continueWithTask(Executor executor, Continuation continuation) {
        ConfigUpdate next = new ConfigUpdate();
        whenDone(() -> executor.execute(() -> {
            try {
                follow(continuation.then(this), next);
            } catch (Exception e) {
                next.complete(null, e);
            }
        }));
        return next;
    }

    public ConfigUpdate onSuccessTask(Executor executor, SuccessContinuation continuation) {
        ConfigUpdate next = new ConfigUpdate();
        whenDone(() -> {
            if (error != null) {
                next.complete(null, error);
                return;
            }
            executor.execute(() -> {
                try {
                    follow(continuation.then(result), next);
                } catch (Exception e) {
                    next.complete(null, e);
                }
            });
        });
        return next;
    }

    // The listener always runs on the main looper, on success and on failure.
    public ConfigUpdate addOnCompleteListener(AnalyticsSink listener) {
        whenDone(() -> new Handler(Looper.getMainLooper()).post(() -> listener.applyRemoteConfig(this)));
        return this;
    }

    public ConfigUpdate addOnSuccessListener(Executor executor, ResultListener listener) {
        whenDone(() -> {
            if (error == null) {
                executor.execute(() -> listener.onResolutionResult(result));
            }
        });
        return this;
    }
}
