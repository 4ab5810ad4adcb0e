/*
 * Keeps the thumbnail ImageView of a recycled grid cell; FrameAdapter stores it as the view tag.
 */
package app.media.ui;

import android.widget.ImageView;

public final class GridItemHolder {
    public ImageView imageView;
}
