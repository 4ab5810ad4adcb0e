/*
 * Shows one saved file whose path arrives in the "filePath" extra. A path ending in ".mp4" plays
 * in the VideoView, with listeners for prepared, completion and error; any other path is loaded as
 * an image with Glide, and a ProgressListener watches the load. onCreate checks each view and
 * stores it in a ScreenBinding: A is the image, B the ad layout, C the progress bar, D the share
 * button, E the toolbar and F the video view. The share button and the toolbar's navigation use
 * SavedItemClickListener with tags 0 and 1.
 */
package com.selteno.happy.birthday.wishes.screens;

import com.selteno.happy.birthday.wishes.R;
import views.ViewLookup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import app.media.ui.ProgressListener;
import app.media.ui.SavedItemClickListener;
import app.media.ui.VideoCompletionListener;
import app.media.ui.VideoErrorListener;
import app.media.ui.VideoPreparedListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import compat.CompatActivity;

import bindings.ScreenBinding;

public class ActivityViewSaved extends CompatActivity {
    public ScreenBinding binding;

    public String filePath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_view_saved, null, false);
        int missingId = R.id.photo_image;
        ImageView imageView = (ImageView) ViewLookup.findById(root, R.id.photo_image);
        if (imageView != null) {
            missingId = R.id.ad_layout;
            LinearLayout adLayout = (LinearLayout) ViewLookup.findById(root, R.id.ad_layout);
            if (adLayout != null) {
                missingId = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) ViewLookup.findById(root, R.id.progress_bar);
                if (progressBar != null) {
                    missingId = R.id.btn_share;
                    ImageButton imageButton = (ImageButton) ViewLookup.findById(root, R.id.btn_share);
                    if (imageButton != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewLookup.findById(root, R.id.toolbar);
                        if (toolbar != null) {
                            missingId = R.id.video_view;
                            VideoView videoView = (VideoView) ViewLookup.findById(root, R.id.video_view);
                            if (videoView != null) {
                                RelativeLayout rootLayout = (RelativeLayout) root;
                                binding = new ScreenBinding(rootLayout, imageView, adLayout, progressBar, imageButton, toolbar,
                                        videoView, 14);
                                setContentView(rootLayout);

                                // filePath keeps its earlier value, null, when the intent carries
                                // no extras, so callers must supply "filePath".
                                Bundle extras = getIntent().getExtras();
                                if (extras != null) {
                                    filePath = extras.getString("filePath");
                                }

                                // The suffix test is case-sensitive, so "clip.MP4" takes the image
                                // branch.
                                if (filePath.endsWith(".mp4")) {
                                    ((VideoView) binding.F).setVisibility(View.VISIBLE);

                                    ((ImageView) binding.A).setVisibility(View.GONE);

                                    ((VideoView) binding.F).setVideoURI(Uri.parse(filePath));

                                    ((VideoView) binding.F).setOnPreparedListener(new VideoPreparedListener(this, 1));

                                    ((VideoView) binding.F).setOnCompletionListener(new VideoCompletionListener(this));

                                    ((VideoView) binding.F).setOnErrorListener(new VideoErrorListener(this, 1));
                                } else {
                                    ((VideoView) binding.F).setVisibility(View.GONE);

                                    ((ImageView) binding.A).setVisibility(View.VISIBLE);

                                    // The request manager comes from Glide's retriever for this
                                    // activity, and its context and Glide instance are used to
                                    // build the request.
                                    RequestManager requestManager = Glide.getRetriever(this).get(this);
                                    Context context = requestManager.context;
                                    Glide glide = requestManager.glide;
                                    ((RequestBuilder) new RequestBuilder(glide, requestManager, Drawable.class, context).load(filePath)
                                            .diskCacheStrategy(l1.p_2.a)).listener(new ProgressListener(this)).into((ImageView) binding.A);
                                }

                                ((ImageButton) binding.D).setOnClickListener(new SavedItemClickListener(this, 0));

                                // Installs the toolbar before setting its title and navigation
                                // listener.
                                setToolbar((Toolbar) binding.E);
                                ((Toolbar) binding.E).setTitle("Saved Files");
                                ((Toolbar) binding.E).setNavigationOnClickListener(new SavedItemClickListener(this, 1));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // The message names the first view that could not be found.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
