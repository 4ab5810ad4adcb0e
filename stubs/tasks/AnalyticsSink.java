// Stand-in for the gms OnCompleteListener: told when a task finishes, on success and on failure.
package tasks;

import app.updates.ConfigUpdate;

public interface AnalyticsSink {
    void applyRemoteConfig(ConfigUpdate task);
}
