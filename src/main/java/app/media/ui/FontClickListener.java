/*
 * Handles the font selection screen's buttons. Action 0 builds a new ColorPickerView, sets up its
 * paints, paths and rectangles, stores it on the screen and seeds it with the current text color.
 * It then shows the picker centered in a dialog that cannot be cancelled, with its own confirm and
 * cancel listeners. The other action shares the interstitial click counter in AdManager with the
 * menu. When an ad is shown, submitSelection is handed to AdCloseHandler.
 */
package app.media.ui;

import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.selteno.happy.birthday.wishes.R;
import com.selteno.happy.birthday.wishes.screens.ActivitySelectFont;

import ads.AdManager;
import colorpicker.ColorPickerView;
import holders.TaggedRef;
import interstitial.FullScreenAd;

/**
 * Font screen buttons: action 0 opens the color picker dialog, any other value submits the
 * selection, with an interstitial on the same every interCounter-th click rule as the menu.
 */
public final class FontClickListener implements View.OnClickListener {
    public final ActivitySelectFont font;
    public final int action;

    public FontClickListener(ActivitySelectFont font, int action) {
        this.action = action;
        this.font = font;
    }

    @Override
    public void onClick(View view) {
        final int action = this.action;
        ActivitySelectFont font = this.font;
        switch (action) {
            case 0:
                // Read before the new picker replaces fontHelper, so the dialog opens on the color
                // last confirmed.
                int defaultColor = font.colorSelection.color;
                TaggedRef colorSelection = new TaggedRef(8, font);
                ColorPickerView fontHelper = new ColorPickerView(font);

                // The fields are filled in directly after the constructor and before setColor is
                // called below with defaultColor.
                fontHelper.hsv = new float[]{0.0f, 0.0f, 1.0f};
                fontHelper.framePaint = new Paint();
                fontHelper.framePaint.setStyle(Paint.Style.STROKE);
                fontHelper.framePaint.setStrokeWidth(2.0f);
                // Frame stroke is 2 px wide, black at alpha 128 of 255, so about half transparent.
                fontHelper.framePaint.setARGB(128, 0, 0, 0);
                fontHelper.markerPaint = new Paint();
                fontHelper.markerPaint.setStyle(Paint.Style.STROKE);
                fontHelper.markerPaint.setStrokeWidth(2.0f);
                fontHelper.fillPaint = new Paint();
                fontHelper.gradientPaint = new Paint();
                fontHelper.gradientPaint.setAntiAlias(true);
                fontHelper.gradientPaint.setDither(true);
                fontHelper.huePaint = new Paint();
                fontHelper.huePaint.setAntiAlias(true);
                fontHelper.huePaint.setDither(true);
                fontHelper.previewPaint = new Paint();
                fontHelper.previewPaint.setAntiAlias(true);
                fontHelper.gradientPath = new Path();
                fontHelper.huePath = new Path();
                fontHelper.previewPath = new Path();
                fontHelper.gradientRect = new RectF();
                fontHelper.hueRect = new RectF();
                fontHelper.previewRect = new RectF();
                // Stored on the screen so ColorConfirmListener reads the chosen color from this
                // same instance.
                font.fontHelper = fontHelper;

                Dialog dialog = new Dialog(font);
                // Feature 1 is Window.FEATURE_NO_TITLE, so the dialog has no title bar. It has to
                // be requested before setContentView.
                dialog.requestWindowFeature(1);

                font.fontHelper.setColor(defaultColor);

                // -2 is WRAP_CONTENT for both sides, and rule 13 is CENTER_IN_PARENT, which
                // centers the picker inside colorpickerlayout.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                layoutParams.addRule(13);
                dialog.setContentView(R.layout.color_picker_layout);
                ((RelativeLayout) dialog.findViewById(R.id.colorpickerlayout)).addView(font.fontHelper, layoutParams);

                Button confirmButton = (Button) dialog.findViewById(R.id.btn_confirm);
                Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);

                confirmButton.setOnClickListener(new ColorConfirmListener(font, colorSelection, dialog));
                cancelButton.setOnClickListener(new app.ui.CloseClickListener(9, dialog));

                // Back presses and outside taps do not close the dialog, which leaves the two
                // buttons as the way out.
                dialog.setCancelable(false);
                dialog.show();
                break;
            default:
                // Example with interCounter 3: clicks made at clickCount 0, 3 and 6 try to show an
                // ad, and the others submit at once and preload one. interCounter must be nonzero,
                // or the modulo throws ArithmeticException.
                if (AdManager.clickCount % AdManager.interCounter == 0) {
                    FullScreenAd ad = AdManager.getInterstitialAd();
                    if (ad != null) {
                        ad.show(font);
                        // Action 3 reaches the default branch of AdCloseHandler, which submits the
                        // selection once the ad closes or fails to show.
                        ad.setCallback(new AdCloseHandler(3, font));
                    } else {
                        // An ad was due but none was loaded, so the selection is submitted
                        // directly and no load is requested on this path.
                        font.submitSelection();
                    }
                } else {
                    font.submitSelection();
                    AdManager.loadInterstitial(font);
                }
                // Counted on every click, with or without an ad, so the next due click comes
                // interCounter clicks later.
                AdManager.clickCount++;
                break;
        }
    }
}
