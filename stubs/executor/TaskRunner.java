// Stand-in for the gms tasks main-thread executor (kind 22): runs each task on the main looper.
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskRunner implements Executor {
    public final int kind;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TaskRunner(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
