// Stand-in for Google Mobile Ads (not served): the SDK entry point; it contacts nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static Context context;

    public static void initialize(Context context) {
        MobileAds.context = context.getApplicationContext();
    }
}
