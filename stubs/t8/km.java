// Stand-in for Google Mobile Ads (not served): the wrapper that hands a loaded native ad on.
package t8;

import com.google.android.gms.ads.nativead.NativeAd;

public final class km {
    public final NativeAd.OnNativeAdLoadedListener listener;

    public km(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
