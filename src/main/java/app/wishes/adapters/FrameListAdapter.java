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

import r0.H_2;
import r0.h0_2;

/**
 * The frame grid of ActivityListFrame: one cell per drawable id in frames; the value 100 is an ad
 * row (view type 1, two columns wide, no click).
 */
public final class FrameListAdapter extends H_2 {
    public final Context context;
    public final int[] frames;
    public final FrameSelectListener listener;

    public FrameListAdapter(Context context, int[] frames, FrameSelectListener listener) {
        this.context = context;
        this.frames = frames;
        this.listener = listener;
    }

    @Override
    public final int a() {
        return frames.length;
    }

    @Override
    public final int c(int position) {
        return frames[position] == 100 ? 1 : 0;
    }

    @Override
    public final h0_2 e(RecyclerView parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 1) {
            return new LinearViewHolder(AppTaskRunner.inflateRootView(inflater, parent), 0);
        }
        View v = inflater.inflate(R.layout.template_frame_item, parent, false);
        ImageHolder holder = new ImageHolder(v);
        holder.image = v.findViewById(R.id.frameImage);
        holder.progressBar = v.findViewById(R.id.progress_bar);
        return holder;
    }

    @Override
    public final void d(h0_2 holder, int position) {
        if (c(position) == 1) {
            return;
        }
        ImageHolder h = (ImageHolder) holder;
        h.progressBar.setVisibility(View.VISIBLE);
        RequestManager glide = Glide.with(context);
        new RequestBuilder(glide.glide, glide, Drawable.class, glide.context).load(Integer.valueOf(frames[position]))
                .listener(new ImageLoadCallback(h, 1)).into(h.image);
        h.a.setOnClickListener(new ClickHandler(this, position, 1));
    }

    // ClickHandler kind 2 (not used by any path)
    public final void openItem(int position) {
        listener.selectFrame(position);
    }
}
