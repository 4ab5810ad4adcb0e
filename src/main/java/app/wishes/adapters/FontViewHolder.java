/*
 * Holds one font row: the Result binding's root card is the item view, and FontAdapter reads the
 * binding's container and text view when binding.
 */
package app.wishes.adapters;

import androidx.cardview.widget.CardView;

import app.analytics.Result;
import androidx.recyclerview.widget.RecyclerView;

public final class FontViewHolder extends RecyclerView.ViewHolder {
    public final Result binding;
    public FontViewHolder(Result categoryBinding) {
        super((CardView) categoryBinding.root);
        this.binding = categoryBinding;
    }
}
