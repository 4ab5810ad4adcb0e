// Stand-in for the Realtime Database's ValueEventRegistration: a listener registered at a path.
package core;

import database.DataListener;
import database.DataRoot;

public final class Subscriber {
    public final DataRoot source;
    public final DataListener listener;
    public final Component path;

    public Subscriber(DataRoot source, DataListener listener, Component path) {
        this.source = source;
        this.listener = listener;
        this.path = path;
    }
}
