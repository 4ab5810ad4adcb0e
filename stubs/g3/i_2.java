// Stand-in for the Play Core service client (never made: the Play Store is absent).
package g3;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import logging.ReviewLogger;

public final class i_2 {
    public final Object f = new Object();
    public final List<Object> e = new ArrayList<>();
    public final AtomicInteger k = new AtomicInteger();
    public final ReviewLogger b = new ReviewLogger("PlayCoreServiceClient");

    public Handler a() {
        return new Handler(Looper.getMainLooper());
    }
}
