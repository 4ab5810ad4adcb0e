// Stand-in for the Play Core ReviewManager (ctor 1: the review client; launchReviewFlow) and the client's task-cleanup listener (ctor 2, kind 25).
package app.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.tasks.OnCompleteListener;

public final class ReviewManager implements OnCompleteListener {
    public final ReviewClient reviewClient;
    public final ServiceClient client;
    public final TaskCompletionSource source;
    public final int kind;

    public ReviewManager(ReviewClient reviewClient) {
        this(reviewClient, null, null, 0);
    }

    public ReviewManager(ServiceClient client, TaskCompletionSource source, int kind) {
        this(null, client, source, kind);
    }

    private ReviewManager(ReviewClient reviewClient, ServiceClient client, TaskCompletionSource source, int kind) {
        this.reviewClient = reviewClient;
        this.client = client;
        this.source = source;
        this.kind = kind;
    }

    // The Play Store is absent: no review dialog is shown and the flow ends at once.
    public Task launchReviewFlow(Activity activity, ReviewInfo info) {
        return Task.forResult(null);
    }

    // Kind 25: a finished request leaves the client's pending list.
    @Override
    public void onComplete(Task task) {
        if (kind == 25) {
            synchronized (client.lock) {
                client.pendingTasks.remove(source);
            }
        }
    }
}
