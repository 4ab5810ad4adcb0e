/*
 * Lets the user enter text, pick a color and pick a font from the app's assets/fonts folder, then
 * returns all three to the calling screen with result code 121. onCreate checks each required view
 * and stores them in a ScreenBinding: A is the done button, B the color button, C the text field,
 * E the font grid and F the toolbar. submitSelection uses the font adapter's selected position as
 * an index into fontPaths, so the list and the adapter must stay in the same order.
 */
package com.selteno.happy.birthday.wishes.screens;

import com.selteno.happy.birthday.wishes.R;
import views.ViewLookup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.ui.FontClickListener;
import app.wishes.adapters.FontAdapter;
import app.wishes.adapters.FontSelectListener;

import com.google.android.material.button.MaterialButton;

import helpers.ColorSelection;
import colorpicker.ColorPickerView;

import compat.CompatActivity;

import java.io.IOException;
import java.util.ArrayList;

import bindings.ScreenBinding;

public class ActivitySelectFont extends CompatActivity implements FontSelectListener {


    /**
     * Field letters follow the constructor order used in onCreate.
     */
    public ScreenBinding binding;

    public FontAdapter fontAdapter;

    public ArrayList<String> fontPaths;
    public ColorSelection colorSelection;

    public ColorPickerView fontHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        View root = layoutInflater.inflate(R.layout.activity_select_font, null, false);
        int missingId = R.id.btn_done;
        Button button = (Button) ViewLookup.findById(root, R.id.btn_done);
        if (button != null) {
            missingId = R.id.btn_color;
            MaterialButton materialButton = (MaterialButton) ViewLookup.findById(root, R.id.btn_color);
            if (materialButton != null) {
                missingId = R.id.edit_text;
                EditText textInput = (EditText) ViewLookup.findById(root, R.id.edit_text);
                if (textInput != null) {
                    LinearLayout rootLayout = (LinearLayout) root;
                    missingId = R.id.font_list;
                    RecyclerView fontList = (RecyclerView) ViewLookup.findById(root, R.id.font_list);
                    if (fontList != null) {
                        missingId = R.id.font_toolbar;
                        Toolbar toolbar = (Toolbar) ViewLookup.findById(root, R.id.font_toolbar);
                        if (toolbar != null) {
                            binding = new ScreenBinding(rootLayout, button, materialButton, textInput, rootLayout, fontList,
                                    toolbar, 13);
                            setContentView(rootLayout);

                            setToolbar((Toolbar) binding.F);
                            ((Toolbar) binding.F).setNavigationOnClickListener(new app.ui.BackClickListener(10, this));

                            this.colorSelection = new ColorSelection();
                            // Starts at -1, which as an ARGB int is opaque white; this value is
                            // returned if no other color is chosen.
                            this.colorSelection.color = -1;

                            ((MaterialButton) binding.B).setOnClickListener(new FontClickListener(this, 0));

                            ((Button) binding.A).setOnClickListener(new FontClickListener(this, 1));

                            fontPaths = new ArrayList<>();
                            try {
                                // If listing fails the error is printed and the grid is still set
                                // up with whatever paths were added, possibly none.
                                String[] fontFiles = getAssets().list("fonts");
                                if (fontFiles != null) {
                                    for (String fontFile : fontFiles) {
                                        fontPaths.add("fonts/" + fontFile);
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            ((RecyclerView) binding.E).setLayoutManager(new GridLayoutManager(3));
                            // The activity is passed as the adapter's FontSelectListener.
                            fontAdapter = new FontAdapter(this, fontPaths, this);
                            ((RecyclerView) binding.E).setAdapter(fontAdapter);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void submitSelection() {
        // Empty text keeps the screen open, with an error on the field and a short toast.
        if (TextUtils.isEmpty(((EditText) binding.C).getText().toString())) {
            ((EditText) binding.C).setError("Please Enter Text");

            Toast.makeText(this, "Please Enter Text", Toast.LENGTH_SHORT).show();
        } else {
            Intent resultIntent = new Intent();

            resultIntent.putExtra("selectedText", ((EditText) binding.C).getText().toString());

            // selectedPosition must be a valid index from 0 to fontPaths.size() - 1.
            resultIntent.putExtra("selectedFontPath", fontPaths.get(fontAdapter.selectedPosition));

            resultIntent.putExtra("selectedColor", colorSelection.color);

            // The result code is 121, not RESULT_OK, so the caller must check for 121.
            setResult(121, resultIntent);
            finish();
        }
    }
}
