// Stand-in for Google Analytics for Firebase's screen-event helper.
package app.analytics;

public final class EventHelper {
    public final TaskQueue queue;
    public EventData pendingEvent;
    public EventData lastEvent;

    public EventHelper(TaskQueue queue) {
        this.queue = queue;
    }

    public void handleEvent(EventData event, boolean force, long timeMillis) {
        lastEvent = event;
    }

    public TaskQueue queue() {
        return queue;
    }
}
