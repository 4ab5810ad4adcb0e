// Stand-in for Material SwipeDismissBehavior (compile-only: nothing in the app constructs one).
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    public int swipeDirection;
    public float alphaStartSwipeDistance;
    public float alphaEndSwipeDistance;
    public float dragDismissThreshold;
    public boolean requestingDisallowInterceptTouchEvent;
    public DragHelper viewDragHelper;

    public boolean canSwipeDismissView(View view) {
        return true;
    }

    // Stand-in for ViewDragHelper: q = settleCapturedViewAt.
    public static class DragHelper {
        public boolean q(int left, int top) {
            return false;
        }
    }
}
