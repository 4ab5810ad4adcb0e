// Stand-in for AppCompat AlertDialog.Builder (custom view and cancelable only).
package com.google.android.gms.internal.ads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import h.i_2;

public class Ut {
    public final Context context;
    public final Object B = new i_2();

    public Ut(Context context) {
        this.context = context;
    }

    // create
    public Dialog j() {
        i_2 params = (i_2) B;
        return new AlertDialog.Builder(context).setView(params.j).setCancelable(params.f).create();
    }
}
