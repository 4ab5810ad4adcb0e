// Stand-in for the Google Mobile Ads off-thread initializer.
package app.adsinit;

import android.content.Context;

public final class MobileInitRunnable implements Runnable {
    public final MobileAdsManager manager;
    public final Context context;
    public final int kind;

    public MobileInitRunnable(MobileAdsManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.initializeSdk(context);
    }
}
