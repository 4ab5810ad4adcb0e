// Stand-in for the Play Core ReviewManager (ctor 1, A = the review client; launchReviewFlow) and the client's task-cleanup listener (ctor 2, kind 25).
package x1;

import android.app.Activity;

import app.review.ReviewClient;
import app.review.ReviewInfo;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.TaskCompletionSource;

import g3.i_2;

import com.google.android.gms.tasks.OnCompleteListener;

public final class d_2 implements OnCompleteListener {
    public final Object A;
    public final i_2 client;
    public final TaskCompletionSource source;
    public final int kind;

    public d_2(ReviewClient reviewClient) {
        this(reviewClient, null, null, 0);
    }

    public d_2(i_2 client, TaskCompletionSource source, int kind) {
        this(null, client, source, kind);
    }

    private d_2(Object a, i_2 client, TaskCompletionSource source, int kind) {
        this.A = a;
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
            synchronized (client.f) {
                client.e.remove(source);
            }
        }
    }
}
