/*
 * Shows every font as a card with the word "Font" drawn in that font, and highlights one selected
 * row. Each bind loads the typeface from the font path, colors the card by whether its position
 * equals selectedPosition, and attaches a FontClickListener holding that position and typeface.
 * FontClickListener changes selectedPosition and asks for both affected rows to be redrawn, so the
 * highlight moves through a normal rebind.
 */
package app.wishes.adapters;

import com.selteno.happy.birthday.wishes.R;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Result;

import java.util.ArrayList;


public final class FontAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Asset paths of font files; each element is cast to String and passed to
     * Typeface.createFromAsset.
     */
    public final ArrayList fonts;
    public final FontSelectListener listener;
    /**
     * Starts at 0, so the first font is highlighted before any tap.
     */
    public int selectedPosition = 0;

    public FontAdapter(Context context, ArrayList fonts, FontSelectListener listener) {
        this.context = context;
        this.fonts = fonts;
        this.listener = listener;
    }

    // creates the holder for a font row
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_font, parent, false);
        CardView cardView = (CardView) v;
        int id = R.id.font_name;
        TextView tvFontName = (TextView) views.ViewLookup.findById(v, R.id.font_name);
        if (tvFontName != null) {
            // The card serves as both root and container in the Result binding.
            Result binding = new Result(cardView, cardView, tvFontName, 11);
            return new FontViewHolder(binding);
        } else {
            // Reached only when the layout lacks font_name; the message carries that view's
            // resource name.
            String resourceName = v.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    // shows a sample in the font and marks the selected row
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontViewHolder fontHolder = (FontViewHolder) holder;
        String fontPath = (String) this.fonts.get(position);

        Result binding = fontHolder.binding;
        ((TextView) binding.textView).setText("Font");
        // The typeface is built from assets on every bind, with no cache between binds.
        Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), fontPath);
        ((TextView) binding.textView).setTypeface(typeface);

        if (position == this.selectedPosition) {
            int color = this.context.getResources().getColor(R.color.selected_font);
            ((CardView) binding.container).setBackgroundColor(color);
            ((TextView) binding.textView).setTextColor(-1);
        } else {
            // Unselected rows get a white card and, next, opaque black text (-16777216 is
            // 0xFF000000); both branches set both colors so a recycled row never keeps the other
            // state.
            int card = -1;
            ((CardView) binding.container).setBackgroundColor(card);
            ((TextView) binding.textView).setTextColor(-16777216);
        }

        // A new listener per bind captures the current position and the typeface just built.
        FontClickListener clickListener = new FontClickListener(this, position, typeface);
        fontHolder.itemView.setOnClickListener(clickListener);
    }

    // number of fonts
    @Override
    public final int getItemCount() {
        return this.fonts.size();
    }
}
