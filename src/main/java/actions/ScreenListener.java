package actions;

import com.selteno.happy.birthday.wishes.screens.ActivityDownloadVideos;

import database.DataBinding;
import database.DataEvent;
import database.DataListener;

import navbar.ItemSelectedListener;

/**
 * A listener whose role depends on the owner's type: ActivityAdminApp (database answer on
 * "BirthdayVideos"), ActivityDownloadVideos (rewarded ad earned) or ActivityFrameEditor (bottom
 * navigation; ScreenDelegate.onMenuItemSelected does its work and reads owner).
 */
public final class ScreenListener implements DataListener, ItemSelectedListener {
    public final Object owner;

    public ScreenListener(Object owner) {
        this.owner = owner;
    }

    // admin: only listens; the upload list is the screen's own (built, empty, in its onCreate)
    @Override
    public void onDataChange(DataBinding binding) {
    }

    @Override
    public void onCancelled(DataEvent event) {
    }

    // download: the rewarded ad's reward was earned
    public void onUserEarnedReward(Object reward) {
        ((ActivityDownloadVideos) owner).isDownloading = true;
    }
}
