package app.adcache

import com.android.tweet.base.App
import com.google.android.gms.ads.MobileAds

/**
 * The AdMob network; built on first use, it makes sure the ads SDK is started.
 */
class AdNetworkProvider {
    init {
        MobileAds.initialize(App.instance)
    }
}
