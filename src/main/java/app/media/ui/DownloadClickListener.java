/*
 * Handles the download screen's buttons, picked by type: 0 downloads the video behind an ad, 1
 * shares the saved file, and any other value closes the activity. A download click either shows an
 * ad whose close callback (AdCloseCallback) starts the VideoDownloadTask, or starts the task
 * directly. AdManager's static click counter, frequency and cached ads are shared with the frame
 * editor's save button.
 */
package app.media.ui;

import com.selteno.happy.birthday.wishes.R;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.selteno.happy.birthday.wishes.ApplicationClass;
import com.selteno.happy.birthday.wishes.screens.ActivityDownloadVideos;

import java.io.File;

import adload.RewardedLoadCallback;
import adrequest.LoadRequest;
import app.adrequest.AdRequestBuilder;
import ads.AdManager;
import app.common.DelayedTask;
import interstitial.FullScreenAd;

public final class DownloadClickListener implements View.OnClickListener {
   public final ActivityDownloadVideos activity;
   public final int type;

   public DownloadClickListener(ActivityDownloadVideos activity, int type) {

       this.type = type;
       this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
       ActivityDownloadVideos activity = this.activity;
       switch (this.type) {
           case 0:
               ((VideoView) activity.binding.videoView).pause();
               // In rewarded mode a loaded rewarded ad lets startDownload proceed. Without one, an
               // ad is requested and a non-cancelable dialog shows while DelayedTask(6) is posted
               // after one second.
               if (AdManager.showRewarded) {
                   RewardedAd rewardedAd = AdManager.rewardedAd;
                   if (rewardedAd != null) {
                       activity.startDownload();
                   } else {
                       // RewardedLoadCallback receives the load result; the dialog is kept in
                       // activity.progressDialog rather than in a local.
                       AdRequestBuilder options = new AdRequestBuilder(4);
                       LoadRequest request = new LoadRequest(options);
                       RewardedAd.load(activity, activity.getString(R.string.rewarded_unit), request, new RewardedLoadCallback());
                       activity.progressDialog = new ProgressDialog(activity);
                       activity.progressDialog.setMessage("Loading Ad...");
                       activity.progressDialog.setCancelable(false);
                       activity.progressDialog.show();
                       activity.handler.postDelayed(new DelayedTask(6, activity), 1000L);
                   }
               } else {
                   // Counting from 0, every interCounter-th click shows an interstitial, including
                   // the very first. With interCounter 3, clicks 0, 3 and 6 show one. interCounter
                   // must be non-zero. When an ad shows, the download starts from AdCloseCallback
                   // type 0 instead; with no ad ready, it starts at once.
                   if (AdManager.clickCount % AdManager.interCounter == 0) {
                       FullScreenAd interstitial = AdManager.getInterstitialAd();
                       if (interstitial != null) {
                           interstitial.show(activity);
                           interstitial.setCallback(new AdCloseCallback(activity, 0));
                       } else {
                           (new VideoDownloadTask(activity)).execute(new String[]{activity.videoUrl});
                       }
                   } else {
                       (new VideoDownloadTask(activity)).execute(new String[]{activity.videoUrl});
                       // On clicks that show no ad, the next interstitial is preloaded so it is
                       // ready when the counter comes round.
                       AdManager.loadInterstitial(activity);
                   }

                   // Incremented after the check, so the first click sees 0 and shows an ad if one
                   // is loaded.
                   AdManager.clickCount = AdManager.clickCount + 1;
               }
               break;
           case 1:
               // The ApplicationClass flag is raised before the chooser takes the user away from
               // the app.
               ApplicationClass.skipNextStart = true;
               File videoFile = activity.videoFile;
               // With no downloaded file yet, or one that has since been deleted, the click does
               // nothing beyond setting the flag.
               if (videoFile != null && videoFile.exists()) {
                   Intent intent = new Intent();
                   // The file is exposed through a FileProvider content URI; flag 1 is
                   // FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read it.
                   Uri uri = FileProvider.getUriForFile(activity, activity.videoFile);
                   intent.setAction("android.intent.action.SEND");
                   intent.setType("video/*");
                   intent.putExtra("android.intent.extra.STREAM", uri);
                   intent.addFlags(1);
                   activity.startActivity(Intent.createChooser(intent, "Share Media"));
               }
               break;
           default:
               activity.finish();
       }

   }
}
