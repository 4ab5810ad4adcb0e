// Stand-in for the Google Mobile Ads settings manager: holds init state; the SDK service does nothing.
package app.adsinit;

import android.content.Context;
import android.os.RemoteException;

import app.adrequest.RequestSettings;
import app.media.ui.InitWaiter;

import com.google.android.gms.internal.ads.vb;

import java.util.ArrayList;
import java.util.List;

public final class MobileAdsManager {
    private static final MobileAdsManager INSTANCE = new MobileAdsManager();

    public final Object lock = new Object();
    public final Object sdkLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final List<InitWaiter> pending = new ArrayList<>();
    public final Service service = new Service();
    public final RequestSettings settings = new RequestSettings();
    public Context context;

    public static MobileAdsManager getInstance() {
        return INSTANCE;
    }

    public void flushPending() {
        synchronized (lock) {
            pending.clear();
        }
    }

    public void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * Ignores ctx and starts nothing; the waiters are dropped uncalled, whereas the Mobile Ads SDK
     * starts up and then calls each waiting listener.
     */
    public void initializeSdk(Context ctx) {
        synchronized (lock) {
            initialized = true;
            initializing = false;
        }
        flushPending();
    }

    // The SDK's settings binder: no ad service here, so every call is a no-op.
    public static final class Service {
        public void registerCallback(InitCallback callback) throws RemoteException {
        }

        public void setListener(vb creator) throws RemoteException {
        }

        public void setRequestConfiguration(RequestConfigWrapper config) throws RemoteException {
        }
    }
}
