/*
 * Hides a row's loading indicator once an image request ends, whether it succeeded or failed. The
 * kind chosen at construction says which holder type the row is and where its progress bar sits,
 * and both listener methods depend on it. WishAdapter creates kind 0 for frame cards and kind 3
 * for category cards.
 */
package app.wishes.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageLoadCallback implements imageload.LoadListener {
    public final RecyclerView.ViewHolder holder;
    /**
     * 0 is a CardViewHolder whose progress bar is binding.secondChild, 1 an ImageHolder, 2 a
     * PreviewHolder, and any other value a CategoryViewHolder whose progress bar is
     * binding.thirdChild.
     */
    public final int kind;

    public ImageLoadCallback(RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    // loading ended without a resource: hide the loading indicator
    @Override // imageload.LoadListener
    public final void onLoadFailed() {
        switch (kind) {
            case 0: {
                ((ProgressBar) (((CardViewHolder) this.holder).binding.secondChild)).setVisibility(View.GONE);
                break;
            }
            case 1: {
                ((ImageHolder) this.holder).progressBar.setVisibility(View.GONE);
                break;
            }
            case 2: {
                ((PreviewHolder) this.holder).progressBar.setVisibility(View.GONE);
                break;
            }
            default: {
                ((ProgressBar) (((CategoryViewHolder) this.holder).binding.thirdChild)).setVisibility(View.GONE);
                break;
            }
        }
    }

    // the image is ready: hide the loading indicator
    @Override // imageload.LoadListener
    public final void onResourceReady(Object resource, Object model, targets.ImageTarget target, datasource.DataOrigin dataSource, boolean isFirstResource) {
        // Every kind takes the same steps: cast the resource to Drawable, which throws
        // ClassCastException for another type, then hide the progress bar.
        switch (kind) {
            case 0: {
                Drawable drawable = (Drawable) resource;
                hideLoading();
                return;
            }
            case 1: {
                Drawable drawable = (Drawable) resource;
                hideLoading();
                return;
            }
            case 2: {
                Drawable drawable = (Drawable) resource;
                hideLoading();
                return;
            }
            default: {
                Drawable drawable = (Drawable) resource;
                hideLoading();
                return;
            }
        }
    }

    /**
     * Same holder mapping as onLoadFailed; returns false in every case, and onResourceReady
     * ignores the value.
     */
    public final boolean hideLoading() {
        switch (kind) {
            case 0: {
                ((ProgressBar) (((CardViewHolder) this.holder).binding.secondChild)).setVisibility(View.GONE);
                return false;
            }
            case 1: {
                ((ImageHolder) this.holder).progressBar.setVisibility(View.GONE);
                return false;
            }
            case 2: {
                ((PreviewHolder) this.holder).progressBar.setVisibility(View.GONE);
                return false;
            }
            default: {
                ((ProgressBar) (((CategoryViewHolder) this.holder).binding.thirdChild)).setVisibility(View.GONE);
                return false;
            }
        }
    }
}
