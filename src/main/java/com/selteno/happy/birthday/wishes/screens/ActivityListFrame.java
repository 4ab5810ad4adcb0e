/*
 * Grid picker of frame drawables. onCreate lays out a two-column list with a custom span lookup,
 * wires the toolbar close handler and posts a DelayedTask after 500 ms. selectFrame maps a chosen
 * position to a frame resource id. Depending on the static directEditor flag, that id either opens
 * ActivityFrameEditor with the image URI from the launching intent or goes back to the caller with
 * result code 123.
 */
package com.selteno.happy.birthday.wishes.screens;

import com.selteno.happy.birthday.wishes.R;
import app.common.DelayedTask;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wishes.adapters.FrameSelectListener;
import app.wishes.adapters.FrameListAdapter;

import bindings.ListBinding;
import app.ui.CloseClickListener;

import app.media.ui.GridSpanSizeLookup;

import compat.CompatActivity;

import java.util.ArrayList;

public class ActivityListFrame extends CompatActivity implements FrameSelectListener {

    public ListBinding binding;
    /**
     * Indexed directly by the position passed to selectFrame, so positions must lie within its 34
     * entries.
     */
    public final int[] frameIds = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4, R.drawable.frame5, R.drawable.frame6, R.drawable.frame7,
            R.drawable.frame8, 100, R.drawable.frame9, R.drawable.frame10, R.drawable.frame11, R.drawable.frame12, R.drawable.frame13, R.drawable.frame14, R.drawable.frame15,
            R.drawable.frame16, 100, R.drawable.frame17, R.drawable.frame18, R.drawable.frame19, R.drawable.frame20, R.drawable.frame21, R.drawable.frame22, R.drawable.frame23,
            R.drawable.frame24, 100, R.drawable.frame25, R.drawable.frame26, R.drawable.frame27, R.drawable.frame28, R.drawable.frame29, R.drawable.frame30, R.drawable.frame31};
    public Uri imageUri;
    /**
     * Static, so the mode is shared by all instances: true opens the editor, false returns a
     * result to the caller.
     */
    public static boolean directEditor = true;
    public final DelayedTask delayedTask;
    public FrameListAdapter frameAdapter;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListBinding.inflate(getLayoutInflater());
        setContentView((RelativeLayout) binding.root);
        Intent intent = getIntent();
        if (intent != null) {
            // imageUri stays null when the intent carries no data; selectFrame passes it on
            // unchanged.
            imageUri = intent.getData();
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(2);
        gridLayoutManager.K = new GridSpanSizeLookup(this, 1);
        ((RecyclerView) binding.list).setLayoutManager(gridLayoutManager);
        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new CloseClickListener(6, this));
        // delayedTask is built in the constructor, so it already exists when onCreate posts it.
        new Handler().postDelayed(delayedTask, 500);
    }

    @Override
    public final void selectFrame(int position) {
        if (directEditor) {
            Intent intent = new Intent(this, ActivityFrameEditor.class);
            intent.putExtra("frameLink", frameIds[position]);
            intent.setData(imageUri);
            startActivity(intent);
            directEditor = true;
        } else {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("frameLink", frameIds[position]);
            // Returns the frame id under the frameLink extra with result code 123 to the activity
            // that started this one.
            setResult(123, returnIntent);
            directEditor = false;
        }
        // The picker closes in both branches once a frame is chosen.
        finish();
    }

    /**
     * Builds the DelayedTask bound to this instance before onCreate needs it.
     */
    public ActivityListFrame() {
        new ArrayList<>();
        new ArrayList<>();
        delayedTask = new DelayedTask(7, this);
    }
}
