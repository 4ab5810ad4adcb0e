// Stand-in for Material SwipeDismissBehavior: its swipe settings and a drag helper that settles the released view.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    public int swipeDirection;
    public float alphaStartSwipeDistance;
    public float alphaEndSwipeDistance;
    public float dragDismissThreshold;
    public boolean requestingDisallowInterceptTouchEvent;
    public DragHelper viewDragHelper = new DragHelper();
    public OnDismissListener listener;

    public boolean canSwipeDismissView(View view) {
        return true;
    }

    public interface OnDismissListener {
        void onDismiss(View view);
    }

    // Stand-in for ViewDragHelper: q = settleCapturedViewAt, false when the captured view is already
    // there; else the settle runnable (U_2) moves the view there.
    public static class DragHelper {
        public View capturedView;
        public int finalLeft;
        public int finalTop;

        public boolean q(int left, int top) {
            finalLeft = left;
            finalTop = top;
            return capturedView.getLeft() != left || capturedView.getTop() != top;
        }
    }
}
