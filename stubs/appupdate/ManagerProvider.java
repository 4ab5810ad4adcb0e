// Stand-in for the Play Core app-update manager provider.
package appupdate;

public final class ManagerProvider {
    public final ContextModule module;

    public ManagerProvider(ContextModule module) {
        this.module = module;
    }

    public Object get() {
        return new AppUpdateManager();
    }
}
