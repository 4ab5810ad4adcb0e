/*
 * Downloads the video at one URL into the activity's files directory and updates the download
 * screen. onPreExecute shows a cancelable progress dialog. doInBackground copies the response body
 * into videoName plus ".mp4" and returns that file, or null on I/O failure. onPostExecute closes
 * the dialog and reacts to the result. The file is also stored in activity.videoFile, which the
 * share button reads.
 */
package app.media.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.VideoView;

import com.selteno.happy.birthday.wishes.screens.ActivityDownloadVideos;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class VideoDownloadTask extends AsyncTask {
   public final ActivityDownloadVideos activity;
   public ProgressDialog progressDialog;

   public VideoDownloadTask(ActivityDownloadVideos activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final Object doInBackground(Object[] params) {
      String[] urls = (String[])params;
      ActivityDownloadVideos activity = this.activity;
      try {
         // Only the first URL in params is used.
         URLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
         connection.connect();

         if(!activity.filesDirectory.exists()) {
            // The directory is created, with any missing parents, before the output file is
            // opened.
            activity.filesDirectory.mkdirs();
         }

         StringBuilder fileName = new StringBuilder();
         fileName.append(activity.videoName);
         fileName.append(".mp4");
         activity.videoFile = new File(activity.filesDirectory, fileName.toString());
         try (InputStream input = connection.getInputStream();
              OutputStream output = new FileOutputStream(activity.videoFile)) {
            // Copies in 4096-byte chunks until read returns -1 at end of stream; a 10,000-byte
            // body takes three reads of 4096, 4096 and 1808 bytes.
            byte[] buffer = new byte[4096];

            while(true) {
               int read = input.read(buffer);
               if(read == -1) {
                  break;
               }

               output.write(buffer, 0, read);
            }

            output.flush();
         }
      } catch (IOException e) {
         // A failed download is reported to onPostExecute as null.
         return null;
      }

      return activity.videoFile;
   }

   @Override
   public final void onPostExecute(Object result) {
      File file = (File)result;
      Dialog dialog = this.progressDialog;
      ActivityDownloadVideos activity = this.activity;
      // Dismissal is skipped once the activity is destroyed; the dialog may also already be
      // closed, since it is cancelable.
      if(dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
         this.progressDialog.dismiss();
      }

      if(file != null) {
         Toast.makeText(activity, "Download Completed", Toast.LENGTH_SHORT).show();
         ((Button)activity.binding.downloadButton).setVisibility(View.GONE);
         ((Button)activity.binding.openButton).setVisibility(View.VISIBLE);
         ((VideoView)activity.binding.videoView).start();
      } else {
         Toast.makeText(activity, "Download Failed", Toast.LENGTH_SHORT).show();
      }

   }

   @Override
   public final void onPreExecute() {
      ProgressDialog dialog = new ProgressDialog(this.activity);
      this.progressDialog = dialog;
      dialog.setMessage("Downloading video...");
      this.progressDialog.setCancelable(true);
      this.progressDialog.show();
   }
}
