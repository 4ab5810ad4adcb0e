// Stand-in for the Play Core service client (never made: the Play Store is absent).
package app.review;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import logging.ReviewLogger;

public final class ServiceClient {
    public final Object lock = new Object();
    public final List<Object> pendingTasks = new ArrayList<>();
    public final AtomicInteger connectionRequests = new AtomicInteger();
    public final ReviewLogger logger = new ReviewLogger("PlayCoreServiceClient");

    public Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
