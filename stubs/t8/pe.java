// Stand-in for Google Mobile Ads (not served): turns a request into what the loader sends.
package t8;

import android.content.Context;

public final class pe {
    public static final pe a = new pe();

    public ff a(Context context, ff request) {
        return request;
    }
}
