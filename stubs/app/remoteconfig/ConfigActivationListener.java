// Stand-in for Remote Config's "unused -> activate()" success continuation.
package app.remoteconfig;

import app.updates.ConfigUpdate;

public final class ConfigActivationListener implements ConfigUpdate.SuccessContinuation {
    public final RemoteConfig remoteConfig;

    public ConfigActivationListener(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public ConfigUpdate then(Object result) {
        return ConfigUpdate.forResult(remoteConfig.activate());
    }
}
