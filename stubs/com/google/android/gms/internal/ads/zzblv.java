// Stand-in for Google Mobile Ads (not served): native ad options.
package com.google.android.gms.internal.ads;

public final class zzblv {
    public final int version;

    public zzblv(int version, boolean returnUrlsForImageAssets, int imageOrientation,
                 boolean requestMultipleImages, int adChoicesPlacement, Object videoOptions,
                 boolean customMuteThisAd, int mediaAspectRatio) {
        this.version = version;
    }
}
