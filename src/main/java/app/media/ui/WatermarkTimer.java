/*
 * Waits one second, then renders the given TextView through its drawing cache. It passes that
 * bitmap as the watermark to the editor's StickerView and makes the StickerView visible.
 */
package app.media.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.selteno.happy.birthday.wishes.screens.ActivityFrameEditor;
import com.selteno.happy.birthday.wishes.stickerUtils.StickerView;

public final class WatermarkTimer extends CountDownTimer {
    public final ActivityFrameEditor editor;
    public final TextView view;

    public WatermarkTimer(ActivityFrameEditor editor, TextView view) {
        // Total time and tick interval are both 1000 ms. onTick does nothing, so only onFinish,
        // about one second after start, has any effect.
        super(1000L, 1000L);
        this.editor = editor;
        this.view = view;
    }

    @Override
    public void onFinish() {
        View v = view;
        // The cache is enabled and built explicitly so getDrawingCache returns a bitmap of the
        // view as it is drawn now.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        ActivityFrameEditor editor = this.editor;
        ((StickerView) editor.binding.stickerView).setVisibility(View.VISIBLE);
        ((StickerView) editor.binding.stickerView).setWaterMark(v.getDrawingCache());
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
