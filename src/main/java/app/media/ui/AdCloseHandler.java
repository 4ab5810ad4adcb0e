/*
 * Runs the step that follows an interstitial, chosen by an integer action fixed at construction,
 * so one callback class serves the frame editor, launcher, menu and font screens. The ad code
 * calls onDismissed after a normal close and onShowFailed when the ad cannot be shown. Both branch
 * on the same action and run the same screen step, so the user moves on whether or not the ad
 * appeared. Cases 0, 2 and default then reset the shared interstitial state through AdManager,
 * while case 1 only clears AdManager.interstitialAd.
 */
package app.media.ui;

import android.util.Log;
import android.widget.Toast;

import com.selteno.happy.birthday.wishes.screens.ActivityFrameEditor;
import com.selteno.happy.birthday.wishes.screens.ActivityLauncher;
import com.selteno.happy.birthday.wishes.screens.ActivityMenu;
import com.selteno.happy.birthday.wishes.screens.ActivitySelectFont;

import fullscreen.ContentCallback;
import ads.AdManager;
import holders.TaggedRef;
import launch.ResultLauncher;
import picker.ImageOnlyType;
import result.MediaRequest;

/**
 * Runs the follow-up step once an interstitial goes away. action picks the step and the type
 * target is cast to: 0 ActivityFrameEditor, 1 a TaggedRef whose value is an ActivityLauncher, 2
 * ActivityMenu, any other value ActivitySelectFont. A mismatched target throws ClassCastException.
 */
public final class AdCloseHandler extends ContentCallback {
    /**
     * Picks the branch in both callbacks. The menu passes 2 and the font screen passes 3, and 3
     * falls into the default branch.
     */
    public final int action;
    /**
     * Held as Object and cast only when a callback fires, so a wrong pairing with action shows up
     * then, not at construction.
     */
    public final Object target;

    public AdCloseHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    /**
     * Mirrors onDismissed step for step, except that case 1 there also bumps clickCount
     * and the other cases log.
     */
    @Override
    public void onShowFailed() {
        switch (action) {
            case 0:
                ActivityFrameEditor editor0 = (ActivityFrameEditor) target;
                editor0.saveFrame();
                AdManager.resetInterstitial();
                break;
            case 1:
                // Case 1 drops the ad reference directly instead of calling resetInterstitial,
                // then opens the menu through the launcher wrapped in the TaggedRef.
                AdManager.interstitialAd = null;
                ((ActivityLauncher) ((TaggedRef) target).value).openMenu();
                break;
            case 2:
                ActivityMenu menu = (ActivityMenu) target;
                Toast.makeText(menu, "Select Picture to add frame", Toast.LENGTH_SHORT).show();
                ResultLauncher launcher = menu.resultLauncher;
                // With no picker launcher, only the toast appears and no picker opens.
                if (launcher != null) {
                    ImageOnlyType request = ImageOnlyType.INSTANCE;
                    MediaRequest options = new MediaRequest();
                    options.mediaType = request;
                    launcher.launch(options);
                }
                AdManager.resetInterstitial();
                break;
            default:
                ActivitySelectFont font = (ActivitySelectFont) target;
                font.submitSelection();
                AdManager.resetInterstitial();
                break;
        }
    }

    @Override
    public void onDismissed() {
        switch (action) {
            case 0:
                ActivityFrameEditor editor0 = (ActivityFrameEditor) target;
                editor0.saveFrame();
                AdManager.resetInterstitial();
                Log.d("testing", "Interstitial Closed");
                break;
            case 1:
                AdManager.interstitialAd = null;
                // The shared click counter moves only on this dismissal path, so a launcher ad
                // that fails to show leaves the count unchanged.
                AdManager.clickCount++;
                ((ActivityLauncher) ((TaggedRef) target).value).openMenu();
                break;
            case 2:
                ActivityMenu menu = (ActivityMenu) target;
                Toast.makeText(menu, "Select Picture to add frame", Toast.LENGTH_SHORT).show();
                ResultLauncher launcher = menu.resultLauncher;
                if (launcher != null) {
                    ImageOnlyType request2 = ImageOnlyType.INSTANCE;
                    MediaRequest options2 = new MediaRequest();
                    options2.mediaType = request2;
                    launcher.launch(options2);
                }
                AdManager.resetInterstitial();
                Log.d("testing", "Interstitial Closed");
                break;
            default:
                ActivitySelectFont font = (ActivitySelectFont) target;
                font.submitSelection();
                AdManager.resetInterstitial();
                Log.d("testing", "Interstitial Closed");
                break;
        }
    }
}
