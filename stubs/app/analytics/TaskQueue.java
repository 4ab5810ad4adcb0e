// Stand-in for Google Analytics for Firebase's task queue: tasks run on its scheduler's worker.
package app.analytics;

import java.util.ArrayDeque;

public final class TaskQueue {
    public final Scheduler scheduler;
    public boolean active = true;
    public final ArrayDeque<QueueTask> tasks = new ArrayDeque<>();

    public TaskQueue(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public void checkOnWorker() {
        scheduler.checkOnThread();
    }

    public void checkActive() {
        if (!active) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public void enqueue(QueueTask task) {
        tasks.add(task);
    }
}
