// Stand-in for Remote Config's "Tasks.forResult(null)" success continuations (kinds 18 and 19).
package app.runnables;

import com.google.android.gms.tasks.Task;

public final class ResultListener implements Task.SuccessContinuation {
    public final int kind;

    public ResultListener(int kind) {
        this.kind = kind;
    }

    @Override
    public Task then(Object result) {
        return Task.forResult(null);
    }
}
