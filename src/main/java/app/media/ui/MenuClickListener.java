/*
 * Routes the main menu's buttons by action. Actions 0, 2 and 3 open the wish categories, saved
 * items and birthday videos screens through ActivityMenu.launchWithAd. Action 1 starts picking a
 * picture, and any other value closes the task with finishAffinity. The picture path shares
 * AdManager's click counter with the font screen. When an ad is due and loaded, the picker launch
 * is handed to AdCloseHandler with action 2.
 */
package app.media.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.selteno.happy.birthday.wishes.screens.ActivityBirthdayVideos;
import com.selteno.happy.birthday.wishes.screens.ActivityMenu;
import com.selteno.happy.birthday.wishes.screens.ActivityOpenSaved;
import com.selteno.happy.birthday.wishes.screens.ActivityWishCategory;

import ads.AdManager;
import interstitial.FullScreenAd;
import launch.ResultLauncher;
import picker.ImageOnlyType;
import result.MediaRequest;

public final class MenuClickListener implements View.OnClickListener {
    public final ActivityMenu menu;
    public final int action;

    public MenuClickListener(ActivityMenu menu, int action) {
        this.action = action;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        final int action = this.action;
        ActivityMenu menu = this.menu;
        switch (action) {
            case 0:
                menu.launchWithAd(new Intent(menu, ActivityWishCategory.class));
                break;
            case 1:
                // an interstitial is offered on every interCounter-th click
                int remainder = AdManager.clickCount % AdManager.interCounter;
                ImageOnlyType request = ImageOnlyType.INSTANCE;
                ResultLauncher launcher = menu.resultLauncher;
                // Example with interCounter 2: at clickCount 0 a loaded ad is shown and the picker
                // waits for its callback. At clickCount 1 the picker opens and an ad is preloaded
                // for the next due click. interCounter must be nonzero for the modulo.
                if (remainder == 0) {
                    FullScreenAd interstitialAd = AdManager.getInterstitialAd();
                    if (interstitialAd != null) {
                        interstitialAd.show(menu);
                        interstitialAd.setCallback(new AdCloseHandler(2, menu));
                    } else {
                        Toast.makeText(menu, "Select Picture to add frame", Toast.LENGTH_SHORT).show();
                        if (launcher != null) {
                            MediaRequest options = new MediaRequest();
                            options.mediaType = request;
                            launcher.launch(options);
                        }
                    }
                } else {
                    Toast.makeText(menu, "Select Picture to add frame", Toast.LENGTH_SHORT).show();
                    if (launcher != null) {
                        MediaRequest options = new MediaRequest();
                        options.mediaType = request;
                        launcher.launch(options);
                    }
                    AdManager.loadInterstitial(menu);
                }
                // Incremented after both branches, so clicks with and without an ad both count.
                AdManager.clickCount++;
                break;
            case 2:
                menu.launchWithAd(new Intent(menu, ActivityOpenSaved.class));
                break;
            case 3:
                menu.launchWithAd(new Intent(menu, ActivityBirthdayVideos.class));
                break;
            default:
                // Finishes this activity and the activities below it in the same task.
                menu.finishAffinity();
                break;
        }
    }
}
