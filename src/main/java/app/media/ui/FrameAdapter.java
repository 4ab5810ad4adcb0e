/*
 * Feeds a grid of frame thumbnails to the frame editor. It has a fixed 123 cells, and each one
 * loads assets/1/<position>.png through Glide into a recycled item view. Each cell gets a
 * ClickHandler for its position. Views are reused through a GridItemHolder kept as the view tag.
 */
package app.media.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.wishes.adapters.ClickHandler;

import com.selteno.happy.birthday.wishes.R;
import com.selteno.happy.birthday.wishes.screens.ActivityFrameEditor;

public final class FrameAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    /**
     * A fixed count, so positions run from 0 to 122 and the assets read are 0.png through 122.png.
     */
    public final int itemCount;
    public final int folderId;
    public final ActivityFrameEditor editor;

    /**
     * The editor is used both for Glide's lifecycle binding and, as context, for the inflater.
     */
    public FrameAdapter(ActivityFrameEditor editor, ActivityFrameEditor context) {
        this.editor = editor;
        inflater = LayoutInflater.from(context);
        itemCount = 123;
        folderId = 1;
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public Object getItem(int position) {
        // Every position returns the same boxed count, so cells can't be told apart through
        // getItem. ClickHandler gets the position instead.
        return itemCount;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder holder;
        View resolvedView;

        // New views are inflated without being attached to the parent, as an AdapterView requires.
        // The holder goes in the tag so recycled views skip findViewById.
        if (convertView == null) {
            resolvedView = inflater.inflate(R.layout.template_frame_item, parent, false);
            holder = new GridItemHolder();
            holder.imageView = resolvedView.findViewById(R.id.frameImage);
            resolvedView.setTag(holder);
        } else {
            resolvedView = convertView;
            holder = (GridItemHolder) convertView.getTag();
        }

        // frame thumbnails are bundled as assets/<folderId>/<position>.png
        String assetPath = "file:///android_asset/" + folderId + "/" + position + ".png";

        // The RequestManager is tied to the editor activity's lifecycle, and the builder requests
        // a Drawable for the asset URI.
        com.bumptech.glide.RequestManager glideManager = com.bumptech.glide.Glide.getRetriever(editor).get(editor);
        com.bumptech.glide.RequestBuilder request = new com.bumptech.glide.RequestBuilder(
                glideManager.glide,
                glideManager,
                Drawable.class,
                glideManager.context
        );

        request.load(assetPath).into(holder.imageView);

        // A new listener is set on each bind so a recycled view reports its current position, not
        // the old one.
        resolvedView.setOnClickListener(new ClickHandler(this, position, 4));
        return resolvedView;
    }
}
