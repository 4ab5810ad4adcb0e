// Stand-in for gms TaskCompletionSource: a is its task; the first result completes it.
package completion;

import app.updates.ConfigUpdate;

public final class ReviewCallback {
    public final ConfigUpdate a = new ConfigUpdate();

    public boolean trySetResult(Object result) {
        return a.complete(result, null);
    }
}
