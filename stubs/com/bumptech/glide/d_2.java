// Stand-in for AndroidX ViewDragHelper.Callback; R8 also merged ContextCompat.checkSelfPermission in here as d().
package com.bumptech.glide;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.view.View;

public abstract class d_2 {
    // checkSelfPermission: 0 granted, -1 denied. Below API 33 POST_NOTIFICATIONS follows areNotificationsEnabled.
    public static int d(Context context, String permission) {
        if (Build.VERSION.SDK_INT < 33 && "android.permission.POST_NOTIFICATIONS".equals(permission)) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return manager.areNotificationsEnabled() ? 0 : -1;
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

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
