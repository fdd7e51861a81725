// Stand-in for Google Mobile Ads (not served): the task that builds an ad loader builder.
package t8;

import android.content.Context;

import com.google.android.gms.internal.ads.pa_2;

public final class ve {
    private final we factory;
    private final String unitId;

    public ve(we factory, Context context, String unitId, pa_2 adapters) {
        this.factory = factory;
        this.unitId = unitId;
    }

    public Object d(Context context, boolean remote) {
        return factory.a(context, unitId);
    }
}
