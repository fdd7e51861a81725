// Stand-in for Google Mobile Ads (not served): the factory of ad loader builders.
package t8;

import android.content.Context;

import com.google.android.gms.internal.ads.n5_2;

public final class we {
    public n5_2 a(Context context, String unitId) {
        return new n5_2(unitId);
    }
}
