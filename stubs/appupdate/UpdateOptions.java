// Stand-in for Play Core AppUpdateOptions.
package appupdate;

public final class UpdateOptions {
    public static UpdateOptions defaults() {
        return new UpdateOptions();
    }
}
