// Stand-in for the Google Mobile Ads AdLoader (native ads): no ad ever fills, so the listener is never called.
package nativead;

import android.content.Context;
import android.view.View;

import adrequest.LoadRequest;

public final class AdLoader {
    public interface Listener {
        void onAdLoaded(View adView);
    }

    public static void load(Context context, String adUnitId, LoadRequest request, Listener listener) {
    }
}
