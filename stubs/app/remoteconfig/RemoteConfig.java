// Stand-in for FirebaseRemoteConfig: a small working replacement (defaults, a fetched and an active container).
package app.remoteconfig;

import android.content.Context;

import app.configcore.RemoteConfigCore;
import app.executors.DirectExecutor;

import configstore.ConfigSource;
import configstore.RolloutsMetadata;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public class RemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    // Settings and activation run on the calling thread, so they are done before the next step reads them.
    public final Executor executor = DirectExecutor.INSTANCE;
    // The defaults (memory only, set on each start).
    public final ConfigSource store = new ConfigSource(null);
    public final ConfigSource active;
    public final RemoteConfigCore core;

    public RemoteConfig(Context context) {
        active = new ConfigSource(new File(context.getFilesDir(), "remote_config_active.json"));
        core = new RemoteConfigCore(context);
    }

    // Makes the fetched container active when it is newer than the active one.
    public synchronized boolean activate() {
        RolloutsMetadata fetched = core.httpClient.get();
        RolloutsMetadata current = active.get();
        if (fetched == null || (current != null && fetched.fetchTime <= current.fetchTime)) {
            return false;
        }
        return active.put(fetched).isSuccessful();
    }

    private static String value(ConfigSource source, String key) {
        RolloutsMetadata m = source.get();
        return m != null && m.configs.has(key) ? m.configs.optString(key) : null;
    }

    public long getLong(String key) {
        for (ConfigSource source : new ConfigSource[] {active, store}) {
            String v = value(source, key);
            if (v != null) {
                try {
                    return Long.parseLong(v.trim());
                } catch (NumberFormatException ignored) {
                    // not a long: try the next source
                }
            }
        }
        return 0L;
    }

    public boolean getBoolean(String key) {
        for (ConfigSource source : new ConfigSource[] {active, store}) {
            String v = value(source, key);
            if (v != null) {
                if (TRUE.matcher(v).matches()) {
                    return true;
                }
                if (FALSE.matcher(v).matches()) {
                    return false;
                }
            }
        }
        return false;
    }
}
