/*
 * Lists the user's saved work in a two-column grid: images from an app-named folder under the
 * public Pictures directory, sorted by NewestFirstComparator, followed by mp4 files from the app's
 * private files directory. If neither source gives a path, an empty-state layout with an animation
 * and a message is shown instead.
 */
package com.selteno.happy.birthday.wishes.screens;

import app.util.NewestFirstComparator;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wishes.adapters.SavedAdapter;

import ads.AdManager;

import com.airbnb.lottie.LottieAnimationView;
import bindings.ListBinding;
import app.ui.CloseClickListener;
import com.selteno.happy.birthday.wishes.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ActivityOpenSaved extends Activity {

    public ListBinding b;

    /**
     * Extensions are compared in lower case, so "PNG" matches as well.
     */
    public static final List<String> imageExtensions = Arrays.asList("jpg", "jpeg", "png");

    /**
     * Replaced by the full list of paths before the adapter is built.
     */
    public ArrayList<String> data = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = ListBinding.inflate(getLayoutInflater());
        setContentView((RelativeLayout) b.root);

        ((RecyclerView) b.list).setLayoutManager(new GridLayoutManager(2));

        ((LottieAnimationView) b.emptyAnimation).setAnimation(R.raw.write);

        ((ProgressBar) b.progressBar).setVisibility(View.GONE);
        ((TextView) b.emptyText).setText("Saved files not found!");

        ArrayList<String> arrayList = new ArrayList<>();
        // For example Pictures/<app_name> on shared storage; if that folder does not exist, no
        // images are added.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + getResources().getString(R.string.app_name));
        if (file.isDirectory()) {
            File[] vImages = file.listFiles();

            ArrayList arrayImaes = new ArrayList();
            // An unreadable folder lists as null and shows no pictures.
            for (File vImage : vImages != null ? vImages : new File[0]) {
                String path = vImage.getAbsolutePath();
                // Takes the text after the last dot, so "/x/Card.PNG" gives "png"; a name with no
                // dot gives the whole path, which matches no extension.
                String extension = path.substring(path.lastIndexOf(".") + 1).toLowerCase(Locale.getDefault());

                if (imageExtensions.contains(extension)) {
                    arrayImaes.add(vImage);
                }
            }
            // Images are sorted before their paths are copied, so their order in the grid is this
            // comparator's order, and they come before any video.
            arrayImaes.sort(new NewestFirstComparator(2));

            for (File image : (ArrayList<File>) arrayImaes) {
                arrayList.add(image.getAbsolutePath());
            }
        }

        // The app's private files directory, where saved videos are looked for.
        File requipent = this.getFilesDir();
        if (requipent.isDirectory()) {

            File[] vVideos = requipent.listFiles();

            for (File vVideo : vVideos) {
                String path = vVideo.getAbsolutePath();
                String extension = path.substring(path.lastIndexOf(".") + 1).toLowerCase(Locale.getDefault());

                // Only files ending in mp4, compared without case, are listed as videos.
                if (extension.equals("mp4")) {
                    arrayList.add(vVideo.getAbsolutePath());
                }
            }
        }

        data = arrayList;

        // The adapter is attached only when there is at least one path.
        if (!arrayList.isEmpty()) {
            SavedAdapter savedAdapter = new SavedAdapter(this, data);

            ((RecyclerView) b.list).setAdapter(savedAdapter);

            ((LinearLayout) b.emptyLayout).setVisibility(View.GONE);

        } else {
            ((LinearLayout) b.emptyLayout).setVisibility(View.VISIBLE);
        }

        ((Toolbar) b.toolbar).setTitle("Saved Files");
        ((Toolbar) b.toolbar).setNavigationOnClickListener(new CloseClickListener(8, this));

        // The banner goes into the screen's own ad container.
        AdManager.loadBanner(this, (LinearLayout) b.adContainer);
    }
}
