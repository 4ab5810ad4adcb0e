// Stand-in for a Google Mobile Ads internal Handler.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public final class Fx extends Handler {
    public Fx(Looper looper, int kind) {
        super(looper);
    }
}
