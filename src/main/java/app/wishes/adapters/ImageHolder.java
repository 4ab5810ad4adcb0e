/*
 * Plain item holder whose image and progressBar start null; progressBar must be set before an
 * ImageLoadCallback of kind 1 hides it.
 */
package app.wishes.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public ProgressBar progressBar;

    public ImageHolder(View itemView) {
        super(itemView);
    }
}
