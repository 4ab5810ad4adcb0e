/*
 * Shows frame drawables in a grid, with an ad row wherever the frame array holds 100.
 * getItemViewType picks the cell type for each position, and onCreateViewHolder builds the
 * matching holder. onBindViewHolder loads the frame's drawable through Glide with the progress bar
 * visible, then attaches a click handler for that position. Positions map one to one onto the
 * frames array, so an ad row takes up an index of its own.
 */
package app.wishes.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.sync.AppTaskRunner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.selteno.happy.birthday.wishes.R;


/**
 * The frame grid of ActivityListFrame: one cell per drawable id in frames; the value 100 is an ad
 * row (view type 1, two columns wide, no click).
 */
public final class FrameListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final int[] frames;
    public final FrameSelectListener listener;

    public FrameListAdapter(Context context, int[] frames, FrameSelectListener listener) {
        this.context = context;
        this.frames = frames;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return frames.length;
    }

    @Override
    public final int getItemViewType(int position) {
        return frames[position] == 100 ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 1) {
            // Ad rows use a separately inflated root; the frame layout below is inflated only for
            // view type 0.
            return new LinearViewHolder(AppTaskRunner.inflateRootView(inflater, parent), 0);
        }
        View v = inflater.inflate(R.layout.template_frame_item, parent, false);
        ImageHolder holder = new ImageHolder(v);
        // Views are looked up once here and kept on the holder, so binding needs no findViewById.
        holder.image = v.findViewById(R.id.frameImage);
        holder.progressBar = v.findViewById(R.id.progress_bar);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            // Ad rows have nothing to bind and get no click handler.
            return;
        }
        ImageHolder h = (ImageHolder) holder;
        // The spinner is shown before each load so a recycled cell does not keep the state of its
        // previous item.
        h.progressBar.setVisibility(View.VISIBLE);
        RequestManager glide = Glide.with(context);
        // The drawable id is boxed as an Integer, so Glide treats it as a resource id.
        new RequestBuilder(glide.glide, glide, Drawable.class, glide.context).load(Integer.valueOf(frames[position]))
                .listener(new ImageLoadCallback(h, 1)).into(h.image);
        h.itemView.setOnClickListener(new ClickHandler(this, position, 1));
    }

    // ClickHandler kind 2 (not used by any path)
    public final void openItem(int position) {
        listener.selectFrame(position);
    }
}
