/*
 * Category listing screen that shows the listing layout, routes the log button through a
 * ClickDispatcher and subscribes a ScreenListener to the "BirthdayVideos" node of the DataRoot
 * database; the data arrives asynchronously through that listener.
 */
package com.selteno.happy.birthday.wishes.screens;

import actions.ScreenListener;

import android.os.Bundle;

import com.selteno.happy.birthday.wishes.R;

import compat.ClickDispatcher;
import compat.CompatActivity;

import java.util.ArrayList;
import java.util.Collections;

import database.DataRoot;

public class ActivityAdminApp extends CompatActivity {
    public final String category = "BirthdayVideos";
    public int selectedIndex = 0;
    public int pageIndex = 0;
    public ArrayList shuffledItems;
    public boolean isFirstLoad = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_category_listing);

        // Setup data
        shuffledItems = new ArrayList();

        // Shuffling happens before any items are added, so it has no effect on the later contents.
        Collections.shuffle(shuffledItems);
        findViewById( R.id.logButton).setOnClickListener( new ClickDispatcher(7, this));

        String path = category;

        // The listener receives this activity, so it can reach the fields above once the node's
        // data is delivered.
        DataRoot.getInstance().getReference().child(path).addListener(new ScreenListener(this));
    }
}
