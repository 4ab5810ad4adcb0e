// Stand-in for the UMP storage task: runs one storage action on each target.
package tasks;

import consent.StorageTarget;

public final class TaskRunnable implements Runnable {
    public final String op;
    public final String key;
    public final StorageTarget[] targets;

    public TaskRunnable(String op, String key, StorageTarget[] targets, int kind, int flags) {
        this.op = op;
        this.key = key;
        this.targets = targets;
    }

    @Override
    public void run() {
        for (StorageTarget target : targets) {
            target.apply(op, key);
        }
    }
}
