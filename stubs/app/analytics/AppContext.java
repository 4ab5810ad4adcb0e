// Stand-in for Google Analytics for Firebase's component holder.
package app.analytics;

public final class AppContext {
    public Scheduler scheduler;
    public Storage storage;
    public Measurement measurement;
    public EventHelper eventHelper;
    public SessionStore sessionStore;
    public Config config;
    public TaskQueue taskQueue;

    public Config config() {
        return config;
    }

    public TaskQueue taskQueue() {
        return taskQueue;
    }

    public static void checkScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
