/*
 * Receives the in-app review service's binder reply and turns it into a ReviewInfo that completes
 * the waiting task. The constructor registers the callback's interface descriptor and creates a
 * logger.
 */
package app.review;

import android.app.PendingIntent;
import android.os.Bundle;

import binder.ReviewServiceStub;
import com.google.android.gms.tasks.TaskCompletionSource;
import logging.ReviewLogger;

public final class InAppReviewCallback extends ReviewServiceStub {
   public final ReviewClient client;
   public final ReviewLogger logger;
   public final TaskCompletionSource reviewCallback;

   public InAppReviewCallback(ReviewClient client, TaskCompletionSource reviewCallback) {
      super("com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback", 2);
      this.logger = new ReviewLogger("OnRequestInstallCallback");
      this.client = client;
      this.reviewCallback = reviewCallback;
   }

   // The review service's answer to the launch-flow request: its review info completes the task.
   @Override
   protected final void onAnswer(Bundle bundle) {
      this.logger.info("onGetLaunchReviewFlowInfo", new Object[0]);
      // trySetResult ignores a second completion instead of throwing; a bundle without
      // confirmation_intent makes ReviewInfo throw.
      this.reviewCallback.trySetResult(new ReviewInfo((PendingIntent) bundle.getParcelable("confirmation_intent"), bundle.getBoolean("is_review_no_op")));
   }
}
