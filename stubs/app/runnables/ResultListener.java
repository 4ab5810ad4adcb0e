// Stand-in for Remote Config's "Tasks.forResult(null)" success continuations (kinds 18 and 19).
package app.runnables;

import app.updates.ConfigUpdate;

public final class ResultListener implements ConfigUpdate.SuccessContinuation {
    public final int kind;

    public ResultListener(int kind) {
        this.kind = kind;
    }

    @Override
    public ConfigUpdate then(Object result) {
        return ConfigUpdate.forResult(null);
    }
}
