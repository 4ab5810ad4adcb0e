// Stand-in for the Google Mobile Ads ad WebView interface.
package com.google.android.gms.internal.ads;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public interface ag {
    ViewGroup.LayoutParams getLayoutParams();

    ViewParent getParent();

    Object w0();

    View K();

    void q0(boolean detached);
}
