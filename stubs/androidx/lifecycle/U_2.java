// Stand-in for SwipeDismissBehavior's SettleRunnable (compile-only).
package androidx.lifecycle;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class U_2 implements Runnable {
    public U_2(SwipeDismissBehavior behavior, View view, boolean dismiss) {
    }

    @Override
    public void run() {
    }
}
