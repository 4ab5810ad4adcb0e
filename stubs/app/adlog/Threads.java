// Stand-in for the Google Mobile Ads thread pools.
package app.adlog;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Threads {
    public static final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
    public static final Executor uiExecutor = new Handler(Looper.getMainLooper())::post;
}
