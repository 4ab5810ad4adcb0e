// Stand-in for Remote Config's component: hands out the one RemoteConfig.
package app.remoteconfig;

import android.content.Context;

public final class RemoteConfigProvider {
    private final Context context;
    private RemoteConfig instance;

    public RemoteConfigProvider(Context context) {
        this.context = context;
    }

    public synchronized RemoteConfig get() {
        if (instance == null) {
            instance = new RemoteConfig(context);
        }
        return instance;
    }
}
