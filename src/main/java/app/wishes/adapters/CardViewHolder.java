/*
 * Holds one frame-list row: the CardBinding root, cast to CardView, becomes the item view, and the
 * binding stays on the holder for WishAdapter to fill when binding.
 */
package app.wishes.adapters;

import androidx.cardview.widget.CardView;

import androidx.recyclerview.widget.RecyclerView;
import views.CardBinding;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final CardBinding binding;
    public CardViewHolder(CardBinding itemCategoryCardBinding) {
        super((CardView) itemCategoryCardBinding.root);
        this.binding = itemCategoryCardBinding;
    }
}
