// Stand-in for Remote Config's ConfigFetchHandler: settings, headers, the fetched container and the fetch thread.
package app.configcore;

import android.content.Context;

import configstore.ConfigSource;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class RemoteConfigCore {
    // Back-off steps in minutes (a local fetch is never throttled by them).
    public static int[] fetchKeys = {2, 4, 8, 16, 32, 64, 128, 256};
    public static long defaultFetchInterval = 43200L;

    public final Context context;
    public final SettingsStore settings;
    public final Map<String, String> customHeaders = new HashMap<>();
    // The last fetched container (persisted in the files dir).
    public final ConfigSource httpClient;
    public final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "remote-config");
        t.setDaemon(true);
        return t;
    });

    public RemoteConfigCore(Context context) {
        this.context = context;
        settings = new SettingsStore(context);
        httpClient = new ConfigSource(new File(context.getFilesDir(), "remote_config_fetched.json"));
    }
}
