/*
 * Shows the privacy layout under a toolbar whose navigation click is handled by a
 * BackClickListener bound to this activity.
 */
package com.selteno.happy.birthday.wishes.screens;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.selteno.happy.birthday.wishes.R;

import app.ui.BackClickListener;
import compat.CompatActivity;

public class ActivityPrivacy extends CompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar is installed before its navigation listener is set.
        setToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener(9, this));
    }

}
