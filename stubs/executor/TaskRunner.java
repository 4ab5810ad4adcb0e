// Stand-in for a gms tasks internal helper.
package executor;

public final class TaskRunner {
    public final int kind;

    public TaskRunner(int kind) {
        this.kind = kind;
    }
}
