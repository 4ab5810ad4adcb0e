// Stand-in for AndroidX ViewBindings.findChildViewById.
package views;

import android.view.View;
import android.view.ViewGroup;

public class ViewLookup {
    // The first match below one of root's direct children (root itself excluded), or null.
    public static View findById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
