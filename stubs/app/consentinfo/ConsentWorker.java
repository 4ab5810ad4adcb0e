// Stand-in for the UMP request executor: one background thread.
package app.consentinfo;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ConsentWorker {
    public final ConsentInformation info;
    public final Executor executor = Executors.newSingleThreadExecutor();

    public ConsentWorker(ConsentInformation info) {
        this.info = info;
    }
}
