package app.wishes.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import r0.h0_2;

/**
 * image and progressBar are not set by the constructor. ImageLoadCallback kind 1 needs progressBar
 * assigned before a load ends.
 */
public final class ImageHolder extends h0_2 {
    public ImageView image;
    public ProgressBar progressBar;

    public ImageHolder(View itemView) {
        super(itemView);
    }
}
