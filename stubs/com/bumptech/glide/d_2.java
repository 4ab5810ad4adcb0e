// Stand-in for AndroidX ViewDragHelper.Callback.
package com.bumptech.glide;

import android.view.View;

public abstract class d_2 {
    // tryCaptureView
    public abstract boolean J(View child, int pointerId);

    // clampViewPositionHorizontal
    public int e(View child, int left) {
        return 0;
    }

    // clampViewPositionVertical
    public int f(View child, int top) {
        return 0;
    }

    // getViewHorizontalDragRange
    public int r(View child) {
        return 0;
    }

    // onViewCaptured
    public void v(View child, int pointerId) {
    }

    // onViewDragStateChanged
    public void w(int state) {
    }

    // onViewPositionChanged
    public void x(View child, int left, int dx) {
    }

    // onViewReleased
    public void y(View child, float xVelocity, float yVelocity) {
    }
}
