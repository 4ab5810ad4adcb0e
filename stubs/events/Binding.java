// Stand-in for the database's DataEvent: a snapshot due to one subscriber; running it delivers it.
package events;

import core.Subscriber;

import database.DataBinding;

public final class Binding implements Runnable {
    public final Subscriber subscriber;
    public final DataBinding snapshot;

    public Binding(Subscriber subscriber, DataBinding snapshot) {
        this.subscriber = subscriber;
        this.snapshot = snapshot;
    }

    @Override
    public void run() {
        subscriber.listener.onDataChange(snapshot);
    }
}
