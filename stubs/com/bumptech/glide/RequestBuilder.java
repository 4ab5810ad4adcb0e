// Stand-in for Glide's RequestBuilder: model, listener and into(ImageView).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import datasource.DataOrigin;
import imageload.LoadListener;
import l1.o_2;

public class RequestBuilder {
    private final Glide glide;
    private final Context context;
    private Object model;
    private LoadListener listener;

    public RequestBuilder(Glide glide, RequestManager manager, Class<?> resourceClass, Context context) {
        this.glide = glide;
        this.context = context;
    }

    public RequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    // applyResourceThemeAndSignature (the app's load calls pass through it): nothing to apply.
    public RequestBuilder u(RequestBuilder builder) {
        return builder;
    }

    /**
     * Ignores the strategy. This stub has no disk cache, only the in-memory bitmap map, while
     * Glide applies the strategy it is given.
     */
    public RequestBuilder diskCacheStrategy(o_2 strategy) {
        return this;
    }

    public RequestBuilder listener(LoadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Returns nothing, whereas Glide returns the view target. An unmeasured view is loaded at
     * screen size rather than waiting for layout as Glide does.
     */
    public void into(ImageView view) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int w = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        int h = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        String key = model + "@" + w + "x" + h;
        glide.current.put(view, this);
        Bitmap cached = glide.cache.get(key);
        if (cached != null) {
            deliver(view, new BitmapDrawable(context.getResources(), cached), DataOrigin.MEMORY_CACHE);
            return;
        }
        view.setImageDrawable(null);
        Handler main = new Handler(Looper.getMainLooper());
        boolean remote = String.valueOf(model).startsWith("http");
        glide.pool.execute(() -> {
            Object decoded;
            try {
                decoded = model == null ? null : Glide.decode(context, model, w, h);
            } catch (Throwable e) {
                decoded = null;
            }
            if (decoded instanceof Bitmap) {
                glide.cache.put(key, (Bitmap) decoded);
            }
            Object result = decoded;
            main.post(() -> {
                if (glide.current.get(view) != this) {
                    return;
                }
                if (result == null) {
                    glide.current.remove(view);
                    if (listener != null) {
                        listener.onLoadFailed();
                    }
                } else {
                    Drawable drawable = result instanceof Bitmap
                            ? new BitmapDrawable(context.getResources(), (Bitmap) result) : (Drawable) result;
                    deliver(view, drawable, remote ? DataOrigin.REMOTE : DataOrigin.LOCAL);
                }
            });
        });
    }

    private void deliver(ImageView view, Drawable drawable, DataOrigin origin) {
        glide.current.remove(view);
        view.setImageDrawable(drawable);
        if (listener != null) {
            listener.onResourceReady(drawable, model, null, origin, true);
        }
    }
}
