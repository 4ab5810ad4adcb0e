// Stand-in for gms TaskCompletionSource: the first result completes its task.
package com.google.android.gms.tasks;

public final class TaskCompletionSource {
    private final Task task = new Task();

    public Task getTask() {
        return task;
    }

    public boolean trySetResult(Object result) {
        return task.complete(result, null);
    }
}
