// Stand-in for Material NavigationBarView: a horizontal bar; also builds menu item views for the navigation stand-ins.
package navbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * A LinearLayout here, whereas Material's NavigationBarView is a FrameLayout.
 */
public class NavigationBar extends LinearLayout {
    public ItemSelectedListener selectedListener;

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The menu named by the layout's `menu` attribute (app:menu="@menu/...").
    public static Menu inflateMenu(View host, AttributeSet attrs) {
        Menu menu = new PopupMenu(host.getContext(), host).getMenu();
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                new MenuInflater(host.getContext()).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        return menu;
    }

    public static TextView itemView(View host, MenuItem item, boolean iconOnTop, View.OnClickListener click) {
        TextView view = new TextView(host.getContext());
        int pad = (int) (12 * host.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setCompoundDrawablePadding(pad / 2);
        view.setText(item.getTitle());
        view.setGravity(iconOnTop ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        if (iconOnTop) {
            view.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
        }
        view.setOnClickListener(click);
        return view;
    }
}
