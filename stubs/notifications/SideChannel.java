// Stand-in for the AndroidX notification side channel (unused: build() never asks for it).
package notifications;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class SideChannel {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public SideChannel(Context context) {
        this.context = context;
    }
}
