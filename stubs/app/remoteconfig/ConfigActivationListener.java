// Stand-in for Remote Config's "unused -> activate()" success continuation.
package app.remoteconfig;

import com.google.android.gms.tasks.Task;

public final class ConfigActivationListener implements Task.SuccessContinuation {
    public final RemoteConfig remoteConfig;

    public ConfigActivationListener(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task then(Object result) {
        return Task.forResult(remoteConfig.activate());
    }
}
