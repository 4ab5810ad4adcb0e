// Stand-in for the Google Mobile Ads BaseAdView: an empty FrameLayout; no ad ever fills.
package G1;

import android.content.Context;
import android.widget.FrameLayout;

import adrequest.LoadRequest;

public class l_2 extends FrameLayout {
    public Object adSize;
    public String adUnitId;

    public l_2(Context context) {
        super(context);
    }

    public void setAdSize(Object size) {
        adSize = size;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void a(LoadRequest request) {
    }
}
