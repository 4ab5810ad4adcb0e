// Stand-in for a Google Analytics for Firebase queued task (kind 6).
package app.analytics;

public final class QueueTask implements Runnable {
    public final TaskQueue queue;
    public final Object payload;
    public final int kind;

    public QueueTask(TaskQueue queue, Object payload, int kind) {
        this.queue = queue;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
