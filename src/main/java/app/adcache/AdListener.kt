/*
 * Turns the interstitial load result for one config entry into the waiting load's callback: a
 * loaded ad is wrapped with the entry's weight, and a failure passes null.
 */
package app.adcache

import ads.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Receives an interstitial load for one config entry.
 */
class AdListener(private val entry: AdConfigEntry, private val callback: AdLoadCallback) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: com.google.android.gms.ads.interstitial.InterstitialAd) {
        callback.onLoaded(InterstitialAd(entry.weight, ad))
    }

    /**
     * The error code is ignored, so every failure looks the same to the waiting load.
     */
    override fun onAdFailedToLoad(errorCode: Int) {
        callback.onLoaded(null)
    }
}
