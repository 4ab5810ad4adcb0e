/*
 * Handles the two buttons on a wish row: action 0 copies the wish text to the clipboard and
 * confirms with a short toast, any other action sends the text through the system share chooser.
 * WishAdapter attaches one listener per button on each bind, capturing the wish.
 */
package app.wishes.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import models.AdItem;

public final class WishActionListener implements View.OnClickListener {
    public final WishAdapter adapter;
    public final AdItem wish;
    /**
     * 0 copies to the clipboard; any other value shares.
     */
    public final int action;

    public WishActionListener(WishAdapter adapter, AdItem wish,int action) {
        this.action = action;
        this.adapter = adapter;
        this.wish = wish;
    }
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                Context context = adapter.context;
                // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService("clipboard");
                // "Copied Text" is the clip's label; the wish text is its content.
                ClipData copy = ClipData.newPlainText("Copied Text", this.wish.text);
                clipboard.setPrimaryClip(copy);
                Toast.makeText(context, "Wish copied", Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                // Throws NullPointerException when adapter is null, before any intent is built.
                adapter.getClass();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Send Wish via");
                intent.putExtra(Intent.EXTRA_TEXT, wish.text);
                String chooserTitle = "Share text via";
                // The chooser asks the user to pick the receiving app on every share.
                Intent chooser = Intent.createChooser(intent, chooserTitle);
                adapter.context.startActivity(chooser);
                break;
            }
        }
    }
}
