/*
 * Screen that previews a remote video and lets the user download it into the app's files
 * directory, gated behind an ad. onCreate binds the views and reads "videoLink" and "videoName"
 * from the intent. It then looks for an already downloaded file whose name contains videoName, and
 * shows either the Download or the Open button accordingly. The buttons share one
 * DownloadClickListener type with modes 0, 1 and 2. startDownload tries the rewarded ad, then a
 * fallback full-screen ad, and only with neither does it run VideoDownloadTask straight away.
 */
package com.selteno.happy.birthday.wishes.screens;

import com.selteno.happy.birthday.wishes.R;
import actions.ScreenListener;

import views.ViewLookup;

import interstitial.FullScreenAd;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.google.android.material.button.MaterialButton;

import app.media.ui.VideoPreparedListener;
import app.media.ui.VideoErrorListener;
import app.media.ui.DownloadClickListener;
import app.media.ui.VideoDownloadTask;
import app.media.ui.AdCloseCallback;

import support.InstallationBuilder;

import ads.AdManager;

import compat.CompatActivity;

import java.io.File;

public class ActivityDownloadVideos extends CompatActivity {
    public ProgressDialog progressDialog;
    public InstallationBuilder binding;
    public String videoUrl,videoName;
    /**
     * Created with the activity, so it is bound to the main looper.
     */
    public final Handler handler = new Handler();
    public int downloadProgress = 0;
    public boolean isDownloading = false;
    /**
     * videoFile is set only when an earlier download matching videoName is found; filesDirectory
     * is the app's internal files directory.
     */
    public File videoFile,filesDirectory;
    public static final int initialState = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the video preview fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Bind the layout's views; the first missing one is reported
        View view = getLayoutInflater().inflate(R.layout.activity_download_videos, null, false);
        // found stays null unless every lookup succeeds. missingId always holds the view being
        // looked up at that moment, so if the download button is absent the chain stops with
        // missingId equal to R.id.btn_download.
        InstallationBuilder found = null;
        int missingId = R.id.video_ad_container;
        LinearLayout adContainer = (LinearLayout) ViewLookup.findById(view, R.id.video_ad_container);
        if (adContainer != null) {
            missingId = R.id.btn_close;
            MaterialButton closeButton = (MaterialButton) ViewLookup.findById(view, R.id.btn_close);
            if (closeButton != null) {
                missingId = R.id.btn_download;
                Button downloadButton = (Button) ViewLookup.findById(view, R.id.btn_download);
                if (downloadButton != null) {
                    missingId = R.id.progress_bar;
                    ProgressBar progressBar = (ProgressBar) ViewLookup.findById(view, R.id.progress_bar);
                    if (progressBar != null) {
                        missingId = R.id.btn_open;
                        Button openButton = (Button) ViewLookup.findById(view, R.id.btn_open);
                        if (openButton != null) {
                            missingId = R.id.video_view;
                            VideoView videoView = (VideoView) ViewLookup.findById(view, R.id.video_view);
                            if (videoView != null) {
                                found = new InstallationBuilder((RelativeLayout) view, adContainer, closeButton,
                                        downloadButton, progressBar, openButton, videoView, 12);
                            }
                        }
                    }
                }
            }
        }
        if (found == null) {
            // Fails fast with the resource name of the first missing view instead of leaving a
            // partial binding.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        binding = found;
        setContentView((RelativeLayout) view);

        // Both extras are expected: the file match below and the video URI both use them directly.
        Bundle extras = getIntent().getExtras();
        if (extras!=null){
            videoUrl = extras.getString("videoLink");
            videoName = extras.getString("videoName");
        }
        filesDirectory=getFilesDir();
        boolean state =false;
        if (filesDirectory!=null && filesDirectory.exists()){
            File[] downloadedVideos = filesDirectory.listFiles();
            // Takes the first file whose name contains videoName as a substring, so "cake" matches
            // "cake.mp4", and stops at that match.
            if (downloadedVideos !=null && downloadedVideos.length>0){
                for (int i=0; i<=downloadedVideos.length-1;i++){
                    String itemNAme = downloadedVideos[i].getName();
                    if (itemNAme!=null && itemNAme.contains(videoName)){
                        videoFile =downloadedVideos[i];
                        ((Button) binding.downloadButton).setVisibility(View.GONE);
                        ((Button) binding.openButton).setVisibility(View.VISIBLE);
                        state = true;
                        break;
                    }
                }
            }
        }
        // No matching file: the Download button is shown and Open is hidden.
        if (!state){
            ((Button) binding.downloadButton).setVisibility(View.VISIBLE);
            ((Button) binding.openButton).setVisibility(View.GONE);
        }

        ((VideoView) binding.videoView).setVideoURI(Uri.parse(videoUrl));
        ((VideoView) binding.videoView).setOnPreparedListener(new VideoPreparedListener(this, initialState));
        ((VideoView) binding.videoView).setOnErrorListener(new VideoErrorListener(this, initialState));
        ((Button) binding.downloadButton).setOnClickListener(new DownloadClickListener(this, initialState));
        ((Button) binding.openButton).setOnClickListener(new DownloadClickListener(this, 1));
        ((MaterialButton) binding.closeButton).bringToFront();
        ((MaterialButton) binding.closeButton).setOnClickListener(new DownloadClickListener(this,2));
        // Unlike the wishes list screen, this banner loads without checking the banner flags.
        AdManager.loadBanner(this, (LinearLayout) binding.adContainer);
    }

    /**
     * Start download process - show the rewarded ad if available, otherwise try the fallback ad or proceed directly
     */
    public final void startDownload() {

        // Order: rewarded ad first, then the fallback ad, and only with neither does the download
        // start immediately.
        if (AdManager.rewardedAd !=null){
            // The close callback is attached before show so the ad's dismissal reaches this
            // activity through mode 1.
            AdManager.rewardedAd.setFullScreenContentCallback(new AdCloseCallback(this,1));
            // The ScreenListener given this activity is the reward listener for the rewarded ad.
            AdManager.rewardedAd.show(this,  new ScreenListener(this));
        }else {
            // No rewarded ad; use the fallback ad if there is one, else download directly
            FullScreenAd rewardedAd = AdManager.getFallbackAd();
            if (rewardedAd != null) {
                rewardedAd.show(this);
                // The fallback ad reports its close through mode 2 of the same callback class.
                rewardedAd.setCallback(new AdCloseCallback(this,2));
            }else {
                // Runs the download task with the single URL as its only argument.
                new VideoDownloadTask(this).execute(new String[]{videoUrl});
            }
        }
    }

}
