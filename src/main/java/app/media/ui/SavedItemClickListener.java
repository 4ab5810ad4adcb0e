/*
 * Handles the buttons of the saved-item viewer. Action 0 shares the shown file through a chooser,
 * and any other value finishes the activity. Sharing sets ApplicationClass.skipNextStart, makes a
 * content Uri with FileProvider and picks the MIME type from the file name.
 */
package app.media.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.selteno.happy.birthday.wishes.ApplicationClass;
import com.selteno.happy.birthday.wishes.screens.ActivityViewSaved;

import java.io.File;

public final class SavedItemClickListener implements View.OnClickListener {
    public final ActivityViewSaved saved;
    public final int action;

    public SavedItemClickListener(ActivityViewSaved saved, int action) {
        this.action = action;
        this.saved = saved;
    }

    @Override
    public void onClick(View view) {
        final int action = this.action;
        ActivityViewSaved saved = this.saved;
        switch (action) {
            case 0:
                // Set before the existence check, so it is set even when the file is missing and
                // nothing is shared.
                ApplicationClass.skipNextStart = true;
                File mediaFile = new File(saved.filePath);
                if (mediaFile.exists()) {
                    Intent shareIntent = new Intent();
                    boolean isVideo = mediaFile.getName().endsWith(".mp4");
                    // getUriForFile throws IllegalArgumentException when the file lies outside the
                    // provider's configured roots.
                    Uri mediaUri = FileProvider.getUriForFile(saved, mediaFile);
                    shareIntent.setAction("android.intent.action.SEND");
                    shareIntent.setType(isVideo ? "video/*" : "image/*");
                    shareIntent.putExtra("android.intent.extra.STREAM", mediaUri);
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
                    // the content Uri.
                    shareIntent.addFlags(1);
                    saved.startActivity(Intent.createChooser(shareIntent, "Share Media"));
                }
                break;
            default:
                saved.finish();
                break;
        }
    }
}
