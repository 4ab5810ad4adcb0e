/*
 * Lets one owner object serve as both a database listener and a bottom-navigation listener, so
 * each screen passes itself in and reaches only the callbacks that fit its type. Each callback
 * casts owner to the one screen type that uses it, so an owner of another type throws
 * ClassCastException there.
 */
package actions;

import com.selteno.happy.birthday.wishes.screens.ActivityAdminApp;
import com.selteno.happy.birthday.wishes.screens.ActivityDownloadVideos;

import database.DataBinding;
import database.DataEvent;
import database.DataListener;

import iterators.ChildIterable;

import java.util.Collections;

import mapping.ClassMapper;

import models.AdItem;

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

    // admin: the upload list becomes the node's children, shuffled
    @Override
    public void onDataChange(DataBinding binding) {
        ActivityAdminApp admin = (ActivityAdminApp) owner;
        // Clearing first makes a repeated data change replace the list rather than append a second
        // copy of every child.
        admin.shuffledItems.clear();
        for (DataBinding child : (Iterable<DataBinding>) new ChildIterable(binding, binding.node.iterator())) {
            admin.shuffledItems.add(ClassMapper.convert(child.node.state.getValue(), AdItem.class));
        }
        // The shuffle runs after every child is added, so the order differs on each change; a node
        // with no children leaves the list empty.
        Collections.shuffle(admin.shuffledItems);
    }

    /**
     * A cancelled read leaves the shuffled list as it was.
     */
    @Override
    public void onCancelled(DataEvent event) {
    }

    // download: the rewarded ad's reward was earned
    public void onUserEarnedReward(Object reward) {
        ((ActivityDownloadVideos) owner).isDownloading = true;
    }
}
