/*
 * Turns a pasted link into a shown tweet. A regex pulls the status id from the link, and the tweet
 * is fetched through the Twitter API client. The suspended caller resumes once TweetMediaCallback
 * reports a code and the parsed MediaInfo. Failures reach the view as error codes. On success, a
 * cached parse interstitial is shown first when there is one, and its callback then shows the
 * media.
 */
package ui.home

import ads.InterstitialAd
import app.adcache.AdCache
import app.adcache.AdSlots
import app.animation.MediaResolver
import app.animation.TweetMediaCallback
import com.android.tweet.scene.InterstitialCallback
import com.twitter.sdk.android.core.TwitterCore
import kotlinx.coroutines.suspendCancellableCoroutine
import model.MediaInfo
import kotlin.coroutines.resume

/**
 * Parses one link: 10001 when it is not a tweet's link, else the tweet is looked up and its media
 * shown, after the parse interstitial when one is cached.
 */
class ParseLinkTask(private val presenter: ParseViewModel, private val link: String) {

    suspend operator fun invoke() {
        // The id is the digits after /status/ or /statuses/. A number too large for Long also
        // gives null, so it is reported as 10001.
        val id = STATUS_LINK.find(link)?.groupValues?.get(1)?.toLongOrNull()
        if (id == null) {
            presenter.view.showParseError(10001)
            return
        }
        // The callback resumes only while the coroutine is active, so a reply that arrives after
        // cancellation is dropped.
        val (code, mediaInfo) = suspendCancellableCoroutine<Pair<Int, MediaInfo?>> { cont ->
            val callback = TweetMediaCallback({ code, info ->
                if (cont.isActive) cont.resume(code to info)
            }, link, MediaResolver())
            TwitterCore.getInstance().apiClient.statusesService.show(id, null, null, null).enqueue(callback)
        }
        // A zero code with no info still counts as a failure and is reported with code 0.
        if (code != 0 || mediaInfo == null) {
            presenter.view.showParseError(code)
            return
        }
        // pollAd takes the ad out of the cache, so a cached interstitial is used for one parse
        // only.
        val ad = AdCache.pollAd(AdSlots.jxSlot)
        if (ad is InterstitialAd) {
            ad.callback = InterstitialCallback { presenter.view.showMediaInfo(mediaInfo) }
            presenter.view.showAd(ad)
        } else {
            presenter.view.showMediaInfo(mediaInfo)
        }
    }

    companion object {
        /**
         * For example, twitter.com/a/status/123?s=2 gives group 123. The user segment may not
         * contain /, ? or #.
         */
        private val STATUS_LINK = Regex("twitter\\.com/[^/?#]+/status(?:es)?/(\\d+)")
    }
}
