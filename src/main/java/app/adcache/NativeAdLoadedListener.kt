package app.adcache

import ads.AdRequestBuilder
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Puts a loaded native ad into its request and hands the request on as the cached ad.
 */
class NativeAdLoadedListener(
    private val request: AdRequestBuilder,
    private val callback: NativeAdCallback
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        request.nativeAd = nativeAd
        callback.onLoaded(request)
    }
}
