// Stand-in for Google Analytics for Firebase's scheduler: owns one worker thread.
package app.analytics;

public final class Scheduler {
    public volatile Thread worker;

    public void checkOnThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
