// Stand-in for Google Mobile Ads (not served): the native ad loader, under the name the project calls.
package m7;

import android.content.Context;

import com.google.android.gms.internal.ads.e7_2;

import t8.pe;

public final class b_2 {
    public final pe a;
    public final Context b;
    public final e7_2 c;

    public b_2(Context context, e7_2 loader, pe requestParcel) {
        this.a = requestParcel;
        this.b = context;
        this.c = loader;
    }
}
