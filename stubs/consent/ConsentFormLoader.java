// Stand-in for the UMP consent-form loader: no form is ever loaded.
package consent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormLoader {
    public final AtomicReference<ConsentFormImpl> loadedForm = new AtomicReference<>();
    public final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
}
