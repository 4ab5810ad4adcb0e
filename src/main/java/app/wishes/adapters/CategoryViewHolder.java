package app.wishes.adapters;

import androidx.cardview.widget.CardView;

import r0.h0_2;
import views.CardBinding;

/** A category card (WishAdapter modes other than 0 and 1); the root must be a CardView. */
public final class CategoryViewHolder extends h0_2 {
    public final CardBinding binding;

    public CategoryViewHolder(CardBinding binding) {
        super((CardView) binding.root);
        this.binding = binding;
    }
}
