/*
 * Applies the color picked in the font screen's dialog when confirm is pressed. It reads the color
 * from the screen's picker, sets it as the EditText text color, stores it in colorSelection and
 * then closes the dialog.
 */
package app.media.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.selteno.happy.birthday.wishes.screens.ActivitySelectFont;

import colorpicker.ColorPickerView;
import holders.TaggedRef;

public final class ColorConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ActivitySelectFont font;
    public final TaggedRef holder;

    public ColorConfirmListener(ActivitySelectFont font, TaggedRef holder, Dialog dialog) {
        this.font = font;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // FontClickListener replaces fontHelper each time it opens the dialog, so this reads the
        // picker shown in this dialog.
        final ColorPickerView helper = font.fontHelper;
        int color = helper.getColor();
        final ActivitySelectFont selectFont = (ActivitySelectFont) holder.value;
        ((EditText) selectFont.binding.C).setTextColor(color);
        selectFont.colorSelection.color = color;
        dialog.dismiss();
    }
}
