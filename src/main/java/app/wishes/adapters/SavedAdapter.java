/*
 * Lists saved files by absolute path, loads each into its cell with Glide, and opens the viewer
 * when a cell is tapped. The path is stored as the item view's tag at bind time and read back in
 * onClick, so one shared listener, the adapter itself, serves every cell.
 */
package app.wishes.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.selteno.happy.birthday.wishes.R;
import com.selteno.happy.birthday.wishes.screens.ActivityViewSaved;

import java.util.ArrayList;


/** The saved-files grid of ActivityOpenSaved (absolute paths); a tap opens ActivityViewSaved. */
public final class SavedAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final Context context;
    public final ArrayList<String> paths;

    public SavedAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public final int getItemCount() {
        // The list is kept by reference, so a caller that changes paths must notify the adapter
        // itself.
        return paths.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.template_frame_item, parent, false);
        PreviewHolder holder = new PreviewHolder(v);
        holder.image = v.findViewById(R.id.frameImage);
        holder.progressBar = v.findViewById(R.id.progress_bar);
        holder.playIcon = v.findViewById(R.id.play_icon);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PreviewHolder h = (PreviewHolder) holder;
        String path = paths.get(position);
        h.progressBar.setVisibility(View.VISIBLE);
        // The play icon shows for paths ending in .mp4 in any letter case, for example clip.MP4;
        // every other file hides it.
        h.playIcon.setVisibility(path.toLowerCase().endsWith(".mp4") ? View.VISIBLE : View.GONE);
        RequestManager glide = Glide.with(context);
        new RequestBuilder(glide.glide, glide, Drawable.class, glide.context).load(path)
                .listener(new ImageLoadCallback(h, 2)).into(h.image);
        // The tag is reset on every bind, so a recycled cell opens the file it now shows.
        h.itemView.setTag(path);
        h.itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        context.startActivity(new Intent(context, ActivityViewSaved.class).putExtra("filePath", (String) v.getTag()));
    }
}
