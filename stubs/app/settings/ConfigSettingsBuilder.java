// Stand-in for FirebaseRemoteConfigSettings.Builder.
package app.settings;

import app.configcore.RemoteConfigCore;

public final class ConfigSettingsBuilder {
    public long fetchTimeoutSeconds = 60L;
    public long minimumFetchIntervalSeconds = RemoteConfigCore.defaultFetchInterval;

    /**
     * The kind argument is ignored.
     */
    public ConfigSettingsBuilder(int kind) {
    }
}
