/*
 * Resumes the video download after a full-screen ad on the download screen ends, chosen by
 * callback_type: 0 for an interstitial, 1 for a rewarded ad, anything else treated like an
 * interstitial. onDismissed and onShowFailed both start a VideoDownloadTask with the activity's
 * videoUrl and reset the shared interstitial in AdManager, so that the next click can load a fresh
 * one.
 */
package app.media.ui;

import android.util.Log;
import android.widget.Toast;

import com.selteno.happy.birthday.wishes.screens.ActivityDownloadVideos;

import ads.AdManager;
import fullscreen.ContentCallback;

public final class AdCloseCallback extends ContentCallback {
   public final int callback_type;
   public final ActivityDownloadVideos activity;

   public AdCloseCallback(ActivityDownloadVideos activity, int callback_type) {
      this.callback_type = callback_type;
      this.activity = activity;
   }

   @Override
   public final void onDismissed() {

       int callback_type = this.callback_type;
       ActivityDownloadVideos activity = this.activity;


       switch (callback_type) {
           case 0:
               (new VideoDownloadTask(activity)).execute(
                       new String[]{activity.videoUrl});
               AdManager.resetInterstitial();
               Log.d("testing", "Interstitial Closed");
               break;

           case 1:
               // The download starts only if isDownloading is true when the ad closes; clearing it
               // means one reward gives one download.
               if(activity.isDownloading) {
                   activity.isDownloading = false;

                   (new VideoDownloadTask(activity)).execute(new String[]{activity.videoUrl});
               } else {
                   Toast.makeText(activity, "Reward not granted", Toast.LENGTH_SHORT).show();
               }

               // Cleared on every close, so the next click in rewarded mode loads a new ad instead
               // of reusing this one.
               AdManager.rewardedAd = null;
               break;
           default:

               (new VideoDownloadTask(activity)).execute(new String[]{activity.videoUrl});
               AdManager.resetInterstitial();
       }

   }

   @Override
   public final void onShowFailed() {
      int callbackType = this.callback_type;
      // Types 0 and 2 still download when the ad cannot show; type 1 does nothing here.
      if(callbackType != 0) {
         if(callbackType == 2) {
            ActivityDownloadVideos activity = this.activity;
            (new VideoDownloadTask(activity)).execute(new String[]{activity.videoUrl});
            AdManager.resetInterstitial();
         }
      } else {
         ActivityDownloadVideos activity = this.activity;
         (new VideoDownloadTask(activity)).execute(new String[]{activity.videoUrl});
         AdManager.resetInterstitial();
         return;
      }
   }
}
