/*
 * Completes the given task with a null result when any result arrives, ignoring the result code
 * and bundle; the callback runs on the handler passed to the constructor.
 */
package app.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewResultReceiver extends ResultReceiver {
   public final TaskCompletionSource callback;

   public ReviewResultReceiver(Handler handler, TaskCompletionSource callback) {
      super(handler);
      this.callback = callback;
   }

   @Override
   public final void onReceiveResult(int resultCode, Bundle bundle) {
      this.callback.trySetResult(null);
   }
}
