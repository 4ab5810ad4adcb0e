/*
 * Wraps an inflated native-ad layout as a list row and, when AdManager.adsEnabled is set, starts
 * an ad load into the layout's helper container at construction, so each new holder makes one
 * request.
 */
package app.wishes.adapters;

import android.widget.LinearLayout;

import ads.AdManager;
import app.sync.AppTaskRunner;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearViewHolder extends RecyclerView.ViewHolder {
    public LinearViewHolder(AppTaskRunner nativeBinding, int type) {
        super((LinearLayout) nativeBinding.state);
        if (AdManager.adsEnabled) {
            AdManager.loadAd(((LinearLayout) nativeBinding.state).getContext(), (LinearLayout) nativeBinding.helper);
        }
    }
}
