package app.adcache

import ads.InterstitialAd
import u7.a_2
import u7.b_2

/**
 * Receives an interstitial load for one config entry.
 */
class AdListener(private val entry: AdConfigEntry, private val callback: AdLoadCallback) : b_2() {

    override fun onAdLoaded(ad: a_2) {
        callback.onLoaded(InterstitialAd(entry.weight, ad))
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        callback.onLoaded(null)
    }
}
