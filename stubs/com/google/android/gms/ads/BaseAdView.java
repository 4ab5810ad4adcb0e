// Stand-in for the Google Mobile Ads BaseAdView: an empty FrameLayout; no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import adrequest.LoadRequest;

public class BaseAdView extends FrameLayout {
    public Object adSize;
    public String adUnitId;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(Object size) {
        adSize = size;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    /**
     * Sends no request, while the SDK loads an ad into the view.
     */
    public void loadAd(LoadRequest request) {
    }
}
