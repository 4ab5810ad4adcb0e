// Stand-in for AndroidX CardView: a FrameLayout with a white rounded background unless the layout sets one.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cardBackgroundColor, cardCornerRadius and cardElevation attributes are ignored here,
        // unlike AndroidX CardView, which reads them.
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            card.setColor(0xFFFFFFFF);
            card.setCornerRadius(8 * getResources().getDisplayMetrics().density);
            setBackground(card);
            setClipToOutline(true);
        }
    }
}
