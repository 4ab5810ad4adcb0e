// Stand-in for the gms Task: a small working task (pending, then a result or an exception) with continuations and listeners.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task {

    // Continuation: receives the finished task, whatever its outcome.
    public interface Continuation {
        Task then(Task task) throws Exception;
    }

    // SuccessContinuation: receives the result; skipped when the task failed.
    public interface SuccessContinuation {
        Task then(Object result) throws Exception;
    }

    private boolean done;
    private Object result;
    private Exception error;
    private final List<Runnable> waiting = new ArrayList<>();

    public static Task forResult(Object result) {
        Task task = new Task();
        task.complete(result, null);
        return task;
    }

    public static Task forException(Exception error) {
        Task task = new Task();
        task.complete(null, error);
        return task;
    }

    public synchronized boolean isSuccessful() {
        return done && error == null;
    }

    /**
     * Returns the field even while pending or failed. The gms Task throws IllegalStateException
     * when not complete and RuntimeExecutionException when failed.
     */
    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return error;
    }

    // Completes the task once (later calls are ignored) and runs what waited for it.
    public boolean complete(Object result, Exception error) {
        // Public here, unlike the gms Task, which has no such method. Waiting continuations run on
        // the completing thread.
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
    private static void follow(Task from, Task next) {
        from.whenDone(() -> next.complete(from.result, from.error));
    }

    public Task continueWithTask(Executor executor, Continuation continuation) {
        Task next = new Task();
        whenDone(() -> executor.execute(() -> {
            try {
                follow(continuation.then(this), next);
            } catch (Exception e) {
                next.complete(null, e);
            }
        }));
        return next;
    }

    public Task onSuccessTask(Executor executor, SuccessContinuation continuation) {
        Task next = new Task();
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
    public Task addOnCompleteListener(OnCompleteListener listener) {
        whenDone(() -> new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this)));
        return this;
    }

    public Task addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        whenDone(() -> {
            if (error == null) {
                executor.execute(() -> listener.onSuccess(result));
            }
        });
        return this;
    }
}
