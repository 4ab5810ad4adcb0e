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

    public boolean canSwipeDismissView(View view) {
        return true;
    }

    // Stand-in for ViewDragHelper: q = settleCapturedViewAt; the settle runnable (U_2) moves the view there.
    public static class DragHelper {
        public int finalLeft;
        public int finalTop;

        public boolean q(int left, int top) {
            finalLeft = left;
            finalTop = top;
            return true;
        }
    }
}
