// Stand-in for the Google Mobile Ads flag loader.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class g8 {
    public static final Object ha = "gads:init:init_on_bg_thread";

    public static void a(Context context) {
    }
}
