// Stand-in for Glide: a small image loader. Decodes off the main thread (small pool, memory cache); the
// image and the listener call are delivered on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Glide {
    private static final Glide INSTANCE = new Glide();
    private static final String ASSET = "file:///android_asset/";

    final ExecutorService pool = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    // The latest request of each view (main thread only), so a recycled row drops a stale result.
    final WeakHashMap<ImageView, RequestBuilder> current = new WeakHashMap<>();

    public static Glide getRetriever(Context context) {
        return INSTANCE;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(INSTANCE, context);
    }

    public RequestManager get(Context context) {
        return new RequestManager(this, context);
    }

    // Runs on the pool: a Bitmap sampled to about w x h, or a Drawable for non-bitmap resources.
    static Object decode(Context context, Object model, int w, int h) throws IOException {
        if (model instanceof Integer) {
            int id = (Integer) model;
            Bitmap bitmap = sample(context.getResources().openRawResource(id), w, h);
            return bitmap != null ? bitmap : context.getDrawable(id);
        }
        String s = String.valueOf(model);
        if (s.startsWith(ASSET)) {
            return sample(context.getAssets().open(s.substring(ASSET.length())), w, h);
        }
        String lower = s.toLowerCase(Locale.ROOT);
        boolean video = lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".webm") || lower.endsWith(".mkv");
        Bitmap bitmap = video ? null : sample(open(context, model, s), w, h);
        return bitmap != null ? bitmap : frame(context, model, s);
    }

    private static InputStream open(Context context, Object model, String s) throws IOException {
        if (s.startsWith("http://") || s.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(s).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            return connection.getInputStream();
        }
        Uri uri = model instanceof Uri ? (Uri) model : s.contains("://") ? Uri.parse(s) : null;
        if (uri == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri == null ? s : uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }

    private static Bitmap sample(InputStream in, int w, int h) throws IOException {
        byte[] data;
        try (InputStream stream = in) {
            data = stream.readAllBytes();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Only powers of two are tried, so the bitmap can be up to about twice the target on each
        // side; Glide also scales by density to come close to the exact size. Example: a 4000x3000
        // image for 500x500 gets sample size 4 and decodes at 1000x750, since size 8 would give a
        // 375 height.
        while (options.outWidth / (options.inSampleSize * 2) >= w && options.outHeight / (options.inSampleSize * 2) >= h) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    // A video model: its first frame.
    private static Bitmap frame(Context context, Object model, String s) {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            if (s.startsWith("http://") || s.startsWith("https://")) {
                retriever.setDataSource(s, new HashMap<>());
            } else if (model instanceof Uri || s.contains("://")) {
                retriever.setDataSource(context, model instanceof Uri ? (Uri) model : Uri.parse(s));
            } else {
                retriever.setDataSource(model instanceof File ? ((File) model).getPath() : s);
            }
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        }
    }
}
