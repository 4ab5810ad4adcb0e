package app.review;

import binder.ReviewServiceStub;
import completion.ReviewCallback;
import logging.ReviewLogger;

public final class InAppReviewCallback extends ReviewServiceStub {
   public final ReviewClient client;
   public final ReviewLogger logger;
   public final ReviewCallback reviewCallback;

   public InAppReviewCallback(ReviewClient client, ReviewCallback reviewCallback) {
      // The descriptor names the binder interface and must match the remote side exactly, so never
      // change it.
      super("com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback", 2);
      this.logger = new ReviewLogger("OnRequestInstallCallback");
      this.client = client;
      this.reviewCallback = reviewCallback;
   }
}
