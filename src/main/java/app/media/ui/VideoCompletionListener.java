/*
 * Loops playback in the saved-item viewer: when the MediaPlayer reports completion, start is
 * called on the binding's VideoView again.
 */
package app.media.ui;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.selteno.happy.birthday.wishes.screens.ActivityViewSaved;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ActivityViewSaved saved;

    public VideoCompletionListener(ActivityViewSaved saved) {
        this.saved = saved;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        ((VideoView) saved.binding.F).start();
    }
}
