package app.wishes.adapters;

import androidx.cardview.widget.CardView;

import layouts.WishItemBinding;
import r0.h0_2;

/**
 * Keeps the binding so binding can set the title and both buttons. The root must be a CardView.
 */
public final class ButtonViewHolder extends h0_2 {
    public final WishItemBinding binding;
    public ButtonViewHolder(WishItemBinding itemCategoryCardBinding) {
        super((CardView) itemCategoryCardBinding.root);
        this.binding = itemCategoryCardBinding;
    }
}
