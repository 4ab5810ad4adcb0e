// Stand-in for the body of Remote Config's setConfigSettingsAsync: writes the settings preferences.
package app.configtasks;

import app.remoteconfig.RemoteConfig;
import app.settings.ConfigSettingsBuilder;

import java.util.concurrent.Callable;

public final class ConfigSettingsTask implements Callable<Object> {
    public final RemoteConfig remoteConfig;
    public final ConfigSettingsBuilder settings;

    public ConfigSettingsTask(RemoteConfig remoteConfig, int kind, ConfigSettingsBuilder settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Object call() {
        remoteConfig.core.settings.preferences.edit()
                .putLong("fetch_timeout_in_seconds", settings.fetchTimeoutSeconds)
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalSeconds)
                .commit();
        return null;
    }
}
