// Stand-in for AndroidX ViewDragHelper: settleCapturedViewAt records where the captured view goes and is
// false when it is already there (SwipeDismissBehavior's settle runnable moves it); and its Callback.
package androidx.customview.widget;

import android.view.View;

public class ViewDragHelper {
    public View capturedView;
    public int finalLeft;
    public int finalTop;

    /**
     * Only records the target: there is no scroller and no check that this runs inside
     * onViewReleased. AndroidX throws IllegalStateException outside that call.
     */
    public boolean settleCapturedViewAt(int left, int top) {
        finalLeft = left;
        finalTop = top;
        return capturedView.getLeft() != left || capturedView.getTop() != top;
    }

    public abstract static class Callback {
        public abstract boolean tryCaptureView(View child, int pointerId);

        public int clampViewPositionHorizontal(View child, int left) {
            return 0;
        }

        public int clampViewPositionVertical(View child, int top) {
            return 0;
        }

        public int getViewHorizontalDragRange(View child) {
            return 0;
        }

        public void onViewCaptured(View child, int pointerId) {
        }

        public void onViewDragStateChanged(int state) {
        }

        public void onViewPositionChanged(View child, int left, int dx) {
        }

        public void onViewReleased(View child, float xVelocity, float yVelocity) {
        }
    }
}
