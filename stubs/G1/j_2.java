// Stand-in for the Google Mobile Ads AdView (banner).
package G1;

import android.content.Context;

public final class j_2 extends l_2 {
    public j_2(Context context) {
        super(context);
    }
}
