// Stand-in for the Play Core AppUpdateManager: the Play Store is absent, so update info always fails.
package appupdate;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;

public final class AppUpdateManager {
    public Task getAppUpdateInfo() {
        return Tasks.forException(new InstallException(-1));
    }
}
