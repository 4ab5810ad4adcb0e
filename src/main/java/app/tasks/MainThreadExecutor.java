/*
 * Holds one shared instance, built when the class loads from a TaskRunner(22) and the main looper;
 * callers reach the runner through instance.runner.
 */
package app.tasks;

import android.os.Looper;

import executor.TaskRunner;

public final class MainThreadExecutor {
    public static final MainThreadExecutor instance;

    public final TaskRunner runner;

    static {
        TaskRunner taskRunner = new TaskRunner(22);
        Looper mainLooper = Looper.getMainLooper();
        instance = new MainThreadExecutor(taskRunner, mainLooper);
    }

    // The looper is accepted but not retained.
    public MainThreadExecutor(TaskRunner runner, Looper looper) {
        this.runner = runner;
    }
}
