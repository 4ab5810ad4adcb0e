/*
 * Hides the ProgressBar of the saved-item viewer once an image load ends. Both the failure and the
 * success callback hide it, so the spinner does not stay up after either outcome.
 */
package app.media.ui;

import android.view.View;
import android.widget.ProgressBar;

import com.selteno.happy.birthday.wishes.screens.ActivityViewSaved;

import datasource.DataOrigin;
import imageload.LoadListener;
import targets.ImageTarget;

public final class ProgressListener implements LoadListener {
    public final ActivityViewSaved saved;

    public ProgressListener(ActivityViewSaved saved) {
        this.saved = saved;
    }

    @Override
    public void onLoadFailed() {
        ((ProgressBar) saved.binding.C).setVisibility(View.GONE);
    }

    /**
     * The resource and the other arguments are ignored, so any ready resource hides the bar,
     * including a first one.
     */
    @Override
    public void onResourceReady(Object resource, Object model, ImageTarget target, DataOrigin dataSource, boolean isFirstResource) {
        ((ProgressBar) saved.binding.C).setVisibility(View.GONE);
    }
}
