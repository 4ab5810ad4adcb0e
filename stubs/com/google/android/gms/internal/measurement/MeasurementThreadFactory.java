// Stand-in for the gms measurement thread factory: named daemon threads.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.ThreadFactory;

public final class MeasurementThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, "measurement-worker");
        t.setDaemon(true);
        return t;
    }
}
