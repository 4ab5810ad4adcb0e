/*
 * Runnable for the frame editor that writes the capture layout to a JPEG in the public Pictures
 * folder under the app's name, passes the file to the media scanner, closes the progress dialog
 * and shows a toast. It uses the drawing-cache bitmap it was given, or, when that is null, renders
 * the layout into a new bitmap of the same size. Because it touches views, a dialog and a toast,
 * it must run on the main thread.
 */
package tasks;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.selteno.happy.birthday.wishes.R;
import com.selteno.happy.birthday.wishes.screens.ActivityFrameEditor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Kind 2: saves the captured frame as Pictures/<app_name>/Frame_<millis>.jpg, then closes the dialog. */
public final class DeferredTask implements Runnable {
    public final ActivityFrameEditor editor;
    public final Bitmap bitmap;
    public final ProgressDialog dialog;

    public DeferredTask(ActivityFrameEditor editor, Bitmap bitmap, ProgressDialog dialog, int kind) {
        this.editor = editor;
        this.bitmap = bitmap;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        FrameLayout capture = (FrameLayout) editor.binding.captureLayout;
        Bitmap image = bitmap;
        if (image == null) {
            // no drawing cache (view too large): draw the view itself
            image = Bitmap.createBitmap(capture.getWidth(), capture.getHeight(), Bitmap.Config.ARGB_8888);
            capture.draw(new Canvas(image));
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                editor.getString(R.string.app_name));
        // The result of mkdirs is ignored; if the folder is missing, opening the stream throws,
        // and that is logged as a failed save.
        dir.mkdirs();
        // The millisecond timestamp keeps saves made at different times from overwriting each
        // other.
        File file = new File(dir, "Frame_" + System.currentTimeMillis() + ".jpg");
        boolean saved = false;
        // compress before the cache is released: the cache owns the bitmap
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress returns false when it cannot encode, and that also counts as a failure.
            saved = image.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e("DeferredTask", "save failed", e);
        }
        // This runs whether or not the save worked, so the cache is turned off in both cases.
        capture.setDrawingCacheEnabled(false);
        if (saved) {
            // Only a written file is handed to the scanner so the gallery can list it; no
            // completion callback is needed.
            MediaScannerConnection.scanFile(editor, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        }
        // The dialog is closed and a toast shown on both outcomes, with the text telling them
        // apart.
        dialog.dismiss();
        Toast.makeText(editor, saved ? "Saved" : "Save failed", Toast.LENGTH_SHORT).show();
    }
}
