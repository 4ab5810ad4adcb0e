// Stand-in for AppCompat AlertController.AlertParams.
package androidx.appcompat.app;

import android.view.View;

public class AlertController {

    public static class AlertParams {
        public View mView;
        public boolean mCancelable;
    }
}
