/*
 * Holds one wish row: the card root of a WishItemBinding becomes the RecyclerView item view, and
 * the binding stays on the holder so WishAdapter can fill it.
 */
package app.wishes.adapters;

import androidx.cardview.widget.CardView;

import layouts.WishItemBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    public final WishItemBinding binding;
    public ButtonViewHolder(WishItemBinding itemCategoryCardBinding) {
        super((CardView) itemCategoryCardBinding.root);
        this.binding = itemCategoryCardBinding;
    }
}
