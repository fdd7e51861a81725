// Stand-in for Google Mobile Ads (not served): the native ad loader.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.e7_2;

import t8.pe;

public final class AdLoader {
    public final pe a;
    public final Context b;
    public final e7_2 c;

    public AdLoader(Context context, e7_2 loader, pe requestParcel) {
        this.a = requestParcel;
        this.b = context;
        this.c = loader;
    }
}
