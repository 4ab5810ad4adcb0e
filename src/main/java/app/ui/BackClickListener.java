/*
 * Turns a toolbar back tap into finishing the target activity. The kind argument is not stored,
 * and target must be an Activity.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

/** Toolbar back click (kinds 9 and 10): finishes the activity without a result. */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;

    public BackClickListener(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        ((Activity) target).finish();
    }
}
