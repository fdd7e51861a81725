package listener

import ads.InterstitialAd
import app.adcache.AdCache
import app.adcache.AdSlots
import com.android.tweet.scene.FirstActivity
import com.android.tweet.scene.InterstitialCallback

/**
 * The start-up slot's load result: a loaded ad is shown and the splash goes on when it closes.
 * Otherwise the progress animation runs out and goes on.
 */
class AdLoadListener(private val activity: FirstActivity) : (Boolean) -> Unit {

    override fun invoke(loaded: Boolean) {
        if (!loaded || activity.isFinishing) return
        val ad = AdCache.pollAd(AdSlots.startUpSlot)
        if (ad is InterstitialAd) {
            // The ad takes over going on, so the animation's end only closes the splash.
            activity.finishRequested = true
            ad.callback = InterstitialCallback { activity.finishOrGoToMain() }
            ad.show(activity)
        }
    }
}
