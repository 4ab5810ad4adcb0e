/*
 * Closes whatever its kind points to. Target must be a Dialog for kinds 7 and 9 and an Activity
 * for every other kind, or the cast throws.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Close click: kinds 7 and 9 dismiss a dialog, the others finish an activity. */
public final class CloseClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CloseClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (kind == 7 || kind == 9) {
            ((Dialog) target).dismiss();
        } else {
            ((Activity) target).finish();
        }
    }
}
