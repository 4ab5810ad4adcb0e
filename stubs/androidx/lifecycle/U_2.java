// Stand-in for SwipeDismissBehavior's SettleRunnable: settles the released view where the drag helper was told, in one step, and tells the listener of a dismissal.
package androidx.lifecycle;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class U_2 implements Runnable {
    private final SwipeDismissBehavior behavior;
    private final View view;
    private final boolean dismiss;

    public U_2(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        this.behavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public void run() {
        view.offsetLeftAndRight(behavior.viewDragHelper.finalLeft - view.getLeft());
        view.offsetTopAndBottom(behavior.viewDragHelper.finalTop - view.getTop());
        if (dismiss && behavior.listener != null) {
            behavior.listener.onDismiss(view);
        }
    }
}
