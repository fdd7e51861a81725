package app.adcache

import com.google.android.gms.ads.AdListener

/**
 * The ads SDK's events of a native ad for one config entry: a failed load, and clicks.
 */
class NativeAdListener(private val entry: AdConfigEntry, private val callback: NativeAdCallback) :
    AdListener() {

    override fun onAdFailedToLoad(errorCode: Int) {
        callback.onLoaded(null)
    }

    override fun onAdClicked() {
        AdFrequency.addClick()
    }
}
