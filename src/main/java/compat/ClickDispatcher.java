package compat;

import android.view.View;

import com.selteno.happy.birthday.wishes.screens.ActivityAdminApp;

import app.sync.AppTaskRunner;
import database.DataRoot;

/**
 * Admin log button (kind 7): listens on the leaf holding the last BirthdayVideos index (a Long);
 * the runner's first callback uploads the shuffled items after it.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final ActivityAdminApp admin;

    public ClickDispatcher(int kind, Object target) {
        this.admin = (ActivityAdminApp) target;
    }

    @Override
    public void onClick(View v) {
        DataRoot.getInstance().getReference().child("BirthdayVideosCount")
                .addListener(new AppTaskRunner(admin, 5, admin.category));
    }
}
