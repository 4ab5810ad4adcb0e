package app.wishes.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import r0.h0_2;

/** A saved-file cell; SavedAdapter sets the views. */
public final class PreviewHolder extends h0_2 {
    public ImageView image;
    public ImageView playIcon;
    public ProgressBar progressBar;

    public PreviewHolder(View itemView) {
        super(itemView);
    }
}
