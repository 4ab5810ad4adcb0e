// Stand-in for Google Mobile Ads SDK flags: both off-thread init flags are false.
package com.google.android.gms.internal.ads;

public final class I8 {
    public static final I8 a = new I8();
    public static final I8 b = new I8();

    public Object l() {
        return Boolean.FALSE;
    }
}
