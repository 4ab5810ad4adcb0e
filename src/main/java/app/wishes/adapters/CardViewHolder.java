package app.wishes.adapters;

import androidx.cardview.widget.CardView;

import r0.h0_2;
import views.CardBinding;

/**
 * Keeps the binding so binding can reach the image, progress bar and banner views. The root must
 * be a CardView.
 */
public final class CardViewHolder extends h0_2 {
    public final CardBinding binding;
    public CardViewHolder(CardBinding itemCategoryCardBinding) {
        super((CardView) itemCategoryCardBinding.root);
        this.binding = itemCategoryCardBinding;
    }
}
