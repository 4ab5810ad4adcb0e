/*
 * Click listener for the admin screen. Each click attaches a new AppTaskRunner to the database
 * leaf BirthdayVideosLastIndex, passing the admin activity, 5 and the activity's current category.
 */
package compat;

import android.view.View;

import com.selteno.happy.birthday.wishes.screens.ActivityAdminApp;

import app.sync.AppTaskRunner;
import database.DataRoot;

/**
 * Admin log button (kind 7): listens on the leaf "BirthdayVideosLastIndex" (a Long, the last key
 * under BirthdayVideos); the runner's first callback uploads the screen's items after it.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final ActivityAdminApp admin;

    /**
     * kind is not kept; if target is not an ActivityAdminApp, the cast throws ClassCastException.
     */
    public ClickDispatcher(int kind, Object target) {
        this.admin = (ActivityAdminApp) target;
    }

    @Override
    public void onClick(View v) {
        // category is read at click time, so a category changed on the screen applies to the next
        // click.
        DataRoot.getInstance().getReference().child("BirthdayVideosLastIndex")
                .addListener(new AppTaskRunner(admin, 5, admin.category));
    }
}
