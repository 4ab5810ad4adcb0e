package com.selteno.happy.birthday.wishes.screens;

import C3.j_2;

import O0.l_2;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wishes.adapters.WishAdapter;

import h.p_2;

import java.util.ArrayList;

/**
 * Category grid, two columns, whose content comes from refreshTask.
 */
public class ActivityWishCategory extends p_2 {
    public final ArrayList<String> categories = new ArrayList<>();
    public final j_2 refreshTask = new j_2(8, this);
    public l_2 b;
    public WishAdapter categoryAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = l_2.k(getLayoutInflater());
        setContentView((RelativeLayout) b.z);

        ((RecyclerView) b.A).setLayoutManager(new GridLayoutManager(2));

        // refreshTask runs 100 ms later on the creating thread's looper, after onCreate has
        // returned.
        new Handler().postDelayed(refreshTask, 100L);

        ((Toolbar) b.I).setTitle("Select Category");
        ((Toolbar) b.I).setNavigationOnClickListener(new com.google.android.material.datepicker.l_2(10, this));
    }
}
