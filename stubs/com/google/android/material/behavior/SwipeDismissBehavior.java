// Stand-in for Material SwipeDismissBehavior: its swipe settings, a drag helper and the runnable that settles the
// released view.
package com.google.android.material.behavior;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public class SwipeDismissBehavior {
    public int swipeDirection;
    public float alphaStartSwipeDistance;
    public float alphaEndSwipeDistance;
    public float dragDismissThreshold;
    public boolean requestingDisallowInterceptTouchEvent;
    public ViewDragHelper viewDragHelper = new ViewDragHelper();
    public OnDismissListener listener;

    public boolean canSwipeDismissView(View view) {
        return true;
    }

    public interface OnDismissListener {
        void onDismiss(View view);
    }

    // Settles the released view where the drag helper was told, in one step, and tells the listener of a dismissal.
    public static class SettleRunnable implements Runnable {
        private final SwipeDismissBehavior behavior;
        private final View view;
        private final boolean dismiss;

        public SettleRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss) {
            this.behavior = behavior;
            this.view = view;
            this.dismiss = dismiss;
        }

        @Override
        public void run() {
            // Material's SettleRunnable instead calls continueSettling and reposts itself each
            // animation frame until the helper stops, so the view slides.
            view.offsetLeftAndRight(behavior.viewDragHelper.finalLeft - view.getLeft());
            view.offsetTopAndBottom(behavior.viewDragHelper.finalTop - view.getTop());
            if (dismiss && behavior.listener != null) {
                behavior.listener.onDismiss(view);
            }
        }
    }
}
