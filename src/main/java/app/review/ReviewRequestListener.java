/*
 * Receives the result of a review-info request and hands that result to the stored review manager,
 * which starts the review flow over the menu screen.
 */
package app.review;

import com.google.android.gms.tasks.Task;

import com.selteno.happy.birthday.wishes.screens.ActivityMenu;

import com.google.android.gms.tasks.OnCompleteListener;

/**
 * Completion of ActivityMenu's in-app review request (kind 7): the task's review info launches the
 * review flow through the review manager; a failed request does nothing.
 */
public final class ReviewRequestListener implements OnCompleteListener {
    public final ActivityMenu menu;
    public final int kind;
    public final app.review.ReviewManager reviewManager;

    public ReviewRequestListener(ActivityMenu menu, int kind, app.review.ReviewManager reviewManager) {
        this.menu = menu;
        this.kind = kind;
        this.reviewManager = reviewManager;
    }

    @Override
    public void onComplete(Task task) {
        // A failed task is ignored and the user stays on the menu; getResult is read only after
        // success.
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(menu, (ReviewInfo) task.getResult());
        }
    }
}
