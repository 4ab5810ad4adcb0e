/*
 * Holds the image, play icon and progress views of one saved-file cell. The fields start null, and
 * SavedAdapter fills them right after construction.
 */
package app.wishes.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/** A saved-file cell; SavedAdapter sets the views. */
public final class PreviewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public ImageView playIcon;
    public ProgressBar progressBar;

    public PreviewHolder(View itemView) {
        super(itemView);
    }
}
