/*
 * Inflates the shared list layout without a parent and looks up its views once, so every list
 * screen gets the same fields. The constructor is private, so inflate is the only way to build
 * one.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;

import com.selteno.happy.birthday.wishes.R;

/** Binding of the shared list layout (acitvity_category_listing). */
public final class ListBinding {
    public final Object root, toolbar, list, progressBar, adContainer, emptyLayout, emptyAnimation, emptyText;

    private ListBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        list = root.findViewById(R.id.recycler_view);
        progressBar = root.findViewById(R.id.progress_bar);
        adContainer = root.findViewById(R.id.ad_container);
        emptyLayout = root.findViewById(R.id.empty_layout);
        emptyAnimation = root.findViewById(R.id.empty_animation);
        emptyText = root.findViewById(R.id.empty_text);
        // Runs on every inflate, so the log button starts hidden; a screen that needs it must make
        // it visible again.
        root.findViewById(R.id.logButton).setVisibility(View.GONE); // the admin screen's only
    }

    public static ListBinding inflate(LayoutInflater inflater) {
        return new ListBinding(inflater.inflate(R.layout.acitvity_category_listing, null, false));
    }
}
