// Stand-in for the Play Core context module.
package p1;

import android.content.Context;

public final class k_2 {
    public final Context context;

    public k_2(Context context, int kind) {
        this.context = context;
    }
}
