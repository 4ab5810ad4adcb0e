// Stand-in for the Play Core AppUpdateManager: the Play Store is absent, so update info always fails.
package c3;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;

import f2.j_2;

public final class e_2 {
    public Task a() {
        return Tasks.forException(new j_2(-1, 2));
    }
}
