/*
 * Handles the frame editor's buttons: type 0 saves the frame, possibly after an interstitial, and
 * any other value acts as the back button. Saving follows the same AdManager counter as video
 * downloads, so clicks on either screen advance one shared count.
 */
package app.media.ui;

import android.view.View;

import com.selteno.happy.birthday.wishes.screens.ActivityFrameEditor;

import ads.AdManager;
import interstitial.FullScreenAd;

public final class FrameEditorClickListener implements View.OnClickListener {
   public final ActivityFrameEditor activity;
   public final int type;

   public FrameEditorClickListener(ActivityFrameEditor activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {

       ActivityFrameEditor activity;
       switch (this.type) {
           case 0:
               activity = this.activity;
               // Shares the download counter and frequency. Every interCounter-th click shows an ad
               // and saving waits for AdCloseHandler; with no ad ready, it saves at once.
               if (AdManager.clickCount % AdManager.interCounter == 0) {
                   FullScreenAd interstitial = AdManager.getInterstitialAd();
                   if (interstitial != null) {
                       interstitial.show(activity);
                       AdCloseHandler callback = new AdCloseHandler(0, activity);
                       interstitial.setCallback(callback);
                   } else {
                       activity.saveFrame();
                   }
               } else {
                   activity.saveFrame();
                   // Preloads the next interstitial on clicks that save without showing one.
                   AdManager.loadInterstitial(activity);
               }
               // Counted after the check, whether or not an ad was shown.
               AdManager.clickCount = AdManager.clickCount + 1;
               break;
           default:
               activity = this.activity;
               activity.onBackPressed();
       }
   }
}
