package app.sync;

import core.Component;

// Receives an element together with the component it belongs to.
public interface Sink {
    /**
     * Called once per element. AppTaskRunner ignores accumulate and always returns null.
     */
    Object accept(Component context, Object item, Object accumulate);
}
