/*
 * Handles a tap on a font row: moves the adapter's selection to this row, has the old and new rows
 * redrawn, and shows the chosen typeface in the font screen's text field.
 */
package app.wishes.adapters;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;

import com.selteno.happy.birthday.wishes.screens.ActivitySelectFont;

import androidx.recyclerview.widget.RecyclerView;

public final class FontClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final int position;
    public final Typeface typeface;

    public FontClickListener(FontAdapter adapter, int position, Typeface typeface) {
        this.adapter = adapter;
        this.position = position;
        this.typeface = typeface;
    }

    @Override
    public final void onClick(View v) {
        // The old selection is read before it is overwritten, so the previous row can be redrawn
        // unhighlighted.
        final int prevPosition = this.adapter.selectedPosition;
        final int currentPosition = this.position;
        this.adapter.selectedPosition = currentPosition;
        // redraw the old and the new selection
        RecyclerView.AdapterDataObservable observer = this.adapter.mObservable;
        // Tapping the row that is already selected notifies the same row twice and changes nothing
        // visible.
        observer.notifyItemChanged(prevPosition);
        observer.notifyItemChanged(currentPosition);
        FontSelectListener listener = this.adapter.listener;
        // The listener is cast to ActivitySelectFont and its binding field C, an EditText, gets
        // the typeface; with no listener only the highlight moves.
        if (listener != null) {
            ((EditText) ((ActivitySelectFont) listener).binding.C).setTypeface(this.typeface);
        }
    }
}
