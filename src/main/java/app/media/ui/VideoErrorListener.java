/*
 * Reports a video that fails to load on the download screen (type 0) or the saved-video screen
 * (any other type), hiding that screen's progress bar and showing a toast.
 */
package app.media.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.selteno.happy.birthday.wishes.screens.ActivityDownloadVideos;
import com.selteno.happy.birthday.wishes.screens.ActivityViewSaved;

import compat.CompatActivity;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
	public final int type;
	public final CompatActivity activity;


	public VideoErrorListener(CompatActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}

	@Override
	public final boolean onError(MediaPlayer player, int what, int extra) {
		switch(this.type) {
		case 0:
			ActivityDownloadVideos downloadVideos = (ActivityDownloadVideos)this.activity;
			((ProgressBar)downloadVideos.binding.progressBar).setVisibility(View.GONE);
			Toast.makeText(downloadVideos, "Error loading video", Toast.LENGTH_SHORT).show();
			break;
		default:
			ActivityViewSaved viewSaved = (ActivityViewSaved)this.activity;
			((ProgressBar)viewSaved.binding.C).setVisibility(View.GONE);
			Toast.makeText(viewSaved, "Error loading video", Toast.LENGTH_SHORT).show();
		}

		// Returning true marks the error as handled, so MediaPlayer does not go on to call the
		// completion listener.
		return true;
	}
}
