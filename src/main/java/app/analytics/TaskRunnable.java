/*
 * Runnable whose constructor fixes both the mode and the meaning of its target and payload fields.
 * The Measurement constructor sets mode 0, which applies bundle consent at the timestamp only when
 * the identity's app id is empty. The EventHelper constructor sets mode 1, which handles the
 * event, clears the pending event and enqueues a follow-up queue task.
 */
package app.analytics;

import android.os.Bundle;
import android.text.TextUtils;

public final class TaskRunnable implements Runnable {
    public final int mode;
    public final Object payload;
    public final Object target;
    public final long timestamp;

    public TaskRunnable(Measurement measurement, Bundle bundle, long timestamp) {
        this.mode = 0;
        this.target = measurement;
        this.payload = bundle;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Measurement measurement = (Measurement) this.target;
                Bundle bundle = (Bundle) this.payload;
                long time = this.timestamp;
                // TextUtils.isEmpty treats null and "" alike, so a missing app id also leads to
                // consent being applied.
                if (TextUtils.isEmpty(measurement.identity().getGoogleAppId())) {
                    measurement.applyConsent(bundle, 0, time);
                    return;
                } else {
                    measurement.logger().debug.log("Using developer consent only; google app id found");
                    return;
                }
            default:
                // In mode 1 the roles swap: target holds the event data and payload holds the
                // helper.
                EventData consentData = (EventData)this.target;
                long eventTimeMillis = this.timestamp;
                EventHelper eventHelper = (EventHelper)this.payload;
                eventHelper.handleEvent(consentData, false, eventTimeMillis);
                // Cleared only after handleEvent returns, so the pending event stays set while it
                // is being handled.
                eventHelper.pendingEvent = null;
                TaskQueue taskQueue = eventHelper.queue();
                // Thread and active-state checks run before the task is created and enqueued.
                taskQueue.checkOnWorker();
                taskQueue.checkActive();
                QueueTask task = new QueueTask(taskQueue, null, 6);
                taskQueue.enqueue(task);
                return;
        }
    }

    public TaskRunnable(EventHelper eventHelper, EventData eventData, long timestamp) {
        this.mode = 1;
        this.target = eventData;
        this.timestamp = timestamp;
        this.payload = eventHelper;
    }
}
