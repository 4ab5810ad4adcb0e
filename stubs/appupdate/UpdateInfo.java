// Stand-in for Play Core AppUpdateInfo (never built: the Play Store is absent).
package appupdate;

public final class UpdateInfo {
    public int availability;

    public Object pendingIntentFor(UpdateOptions options) {
        return null;
    }
}
