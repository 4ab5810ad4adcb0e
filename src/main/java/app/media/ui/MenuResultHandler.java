/*
 * Acts as two callbacks for the menu. As an activity result callback it takes the picked image Uri
 * and opens ActivityListFrame with it, or shows a toast when nothing was picked. As a success
 * listener it takes an UpdateInfo and starts the update flow, with mode choosing the check. Mode 1
 * needs availability 3. Any other mode needs availability 2 and a pending intent for the default
 * update options.
 */
package app.media.ui;

import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.widget.Toast;

import com.selteno.happy.birthday.wishes.screens.ActivityListFrame;
import com.selteno.happy.birthday.wishes.screens.ActivityMenu;

import appupdate.UpdateInfo;
import appupdate.UpdateManager;
import appupdate.UpdateOptions;

import result.ActivityResultCallback;
import com.google.android.gms.tasks.OnSuccessListener;

public final class MenuResultHandler implements ActivityResultCallback, OnSuccessListener {
    public final int mode;
    public final ActivityMenu menu;

    public MenuResultHandler(ActivityMenu menu, int mode) {
        this.mode = mode;
        this.menu = menu;
    }

    @Override
    public void onActivityResult(Object arg) {
        Uri uri = (Uri) arg;
        final ActivityMenu target = menu;

        // A null result means no image came back, and the user gets a toast instead.
        if (uri != null) {
            Intent intent = new Intent(target, ActivityListFrame.class);
            // The static flag is set before the activity starts, so the value is in place for the
            // launched screen.
            ActivityListFrame.directEditor = true;
            intent.setData(uri);
            target.startActivity(intent);
        } else {
            Toast.makeText(target, "Image not selected", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(Object target) {
        final int mode = this.mode;
        ActivityMenu menu = this.menu;
        UpdateInfo info = (UpdateInfo) target;
        switch (mode) {
            case 1:
                if (info.availability == 3) {
                    try {
                        // A SendIntentException is swallowed, so a failed start leaves the menu as
                        // it was with no message.
                        UpdateManager.startUpdateFlow(info, menu);
                    } catch (IntentSender.SendIntentException exception) {
                        // the update flow could not be started; nothing else to do
                    }
                }
                break;
            default:
                // Checking for a pending intent under the default options means startUpdateFlow is
                // called only when the default options yield an intent.
                if (info.availability == 2 && info.pendingIntentFor(UpdateOptions.defaults()) != null) {
                    try {
                        UpdateManager.startUpdateFlow(info, menu);
                    } catch (IntentSender.SendIntentException exception) {
                        // the update flow could not be started; nothing else to do
                    }
                }
                break;
        }
    }

}
