package app.sync;

import app.analytics.Result;

/**
 * A listener that can visit {@link Result Results}.
 *
 */
public interface Listener {

    /**
     * Receives each visited Result and returns nothing, so a listener acts only through side
     * effects.
     */
    void onResult(Result result);
}
