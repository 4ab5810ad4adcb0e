// Stand-in for AppCompat AlertDialog.Builder (custom view and cancelable only), built on the framework dialog.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

public class AlertDialog {

    public static class Builder {
        public final Context context;
        public final AlertController.AlertParams P = new AlertController.AlertParams();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns a plain framework dialog, not an AppCompat AlertDialog as the library's create
         * does, and applies only the view and cancelable flag.
         */
        public Dialog create() {
            return new android.app.AlertDialog.Builder(context).setView(P.mView).setCancelable(P.mCancelable).create();
        }
    }
}
