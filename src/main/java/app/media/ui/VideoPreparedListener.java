/*
 * Starts playback once a video is prepared, for the download screen (type 0) or the saved-video
 * screen (any other type), first hiding the screen's progress bar.
 */
package app.media.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.selteno.happy.birthday.wishes.screens.ActivityDownloadVideos;
import com.selteno.happy.birthday.wishes.screens.ActivityViewSaved;

import compat.CompatActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	public final int type;
	public final CompatActivity activity;


	public VideoPreparedListener(CompatActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		switch(this.type) {
		case 0:
			ActivityDownloadVideos downloadVideos = (ActivityDownloadVideos)this.activity;
			// Only the download screen's preview is set to loop; the saved-video branch leaves
			// looping unchanged.
			player.setLooping(true);
			((ProgressBar)downloadVideos.binding.progressBar).setVisibility(View.GONE);
			((VideoView)downloadVideos.binding.videoView).start();
			break;
		default:
			ActivityViewSaved viewSaved = (ActivityViewSaved)this.activity;
			((ProgressBar)viewSaved.binding.C).setVisibility(View.GONE);
			((VideoView)viewSaved.binding.F).start();
		}
	}
}
