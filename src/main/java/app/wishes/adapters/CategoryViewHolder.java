/*
 * Wraps a card binding as a RecyclerView holder. The constructor casts the root to CardView, so a
 * binding with any other root type throws.
 */
package app.wishes.adapters;

import androidx.cardview.widget.CardView;

import androidx.recyclerview.widget.RecyclerView;
import views.CardBinding;

/** A category card (WishAdapter modes other than 0 and 1); the root must be a CardView. */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final CardBinding binding;

    public CategoryViewHolder(CardBinding binding) {
        super((CardView) binding.root);
        this.binding = binding;
    }
}
