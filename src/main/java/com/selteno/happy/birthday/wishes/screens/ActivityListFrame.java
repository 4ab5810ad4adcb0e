package com.selteno.happy.birthday.wishes.screens;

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
import com.google.android.material.datepicker.l_2;

import app.media.ui.GridSpanSizeLookup;

import compat.CompatActivity;

import java.util.ArrayList;

/**
 * Frame picker grid. Choosing a frame either opens the frame editor or returns the frame to the
 * calling screen.
 */
public class ActivityListFrame extends CompatActivity implements FrameSelectListener {

    public ListBinding binding;
    /**
     * Indexed by adapter position, so a position must be 0 to 33. Indexes 8, 17 and 26 hold 100;
     * selectFrame passes them on like any other entry.
     */
    public final int[] frameIds = {2131165345, 2131165356, 2131165367, 2131165370, 2131165371, 2131165372, 2131165373,
            2131165374, 100, 2131165375, 2131165346, 2131165347, 2131165348, 2131165349, 2131165350, 2131165351,
            2131165352, 100, 2131165353, 2131165354, 2131165355, 2131165357, 2131165358, 2131165359, 2131165360,
            2131165361, 100, 2131165362, 2131165363, 2131165364, 2131165365, 2131165366, 2131165368, 2131165369};
    public Uri imageUri;
    /**
     * Static, so the value survives across instances for the life of the process. It decides
     * between opening the editor and returning a result.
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
            imageUri = intent.getData();
        }
        // The grid has two columns; per-item span sizes come from GridSpanSizeLookup.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(2);
        gridLayoutManager.K = new GridSpanSizeLookup(this, 1);
        ((RecyclerView) binding.list).setLayoutManager(gridLayoutManager);
        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new l_2(6, this));
        // delayedTask runs 500 ms after creation.
        new Handler().postDelayed(delayedTask, 500);
    }

    @Override
    public final void selectFrame(int position) {
        if (directEditor) {
            Intent intent = new Intent(this, ActivityFrameEditor.class);
            // The frame value itself is sent, not the position. The image URI is forwarded and is
            // null when this screen was started without data.
            intent.putExtra("frameLink", frameIds[position]);
            intent.setData(imageUri);
            startActivity(intent);
            directEditor = true;
        } else {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("frameLink", frameIds[position]);
            // The caller has to check for result code 123 to read "frameLink".
            setResult(123, returnIntent);
            directEditor = false;
        }
        // Both branches finish, so this screen never stays on the back stack after a pick.
        finish();
    }

    public ActivityListFrame() {
        new ArrayList<>();
        new ArrayList<>();
        delayedTask = new DelayedTask(7, this);
    }
}
