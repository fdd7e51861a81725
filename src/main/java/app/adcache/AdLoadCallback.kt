package app.adcache

import ads.CachedAd
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes a waiting load with the loaded ad, or with null when the load failed.
 */
open class AdLoadCallback(private val cont: CancellableContinuation<CachedAd?>) {

    fun onLoaded(ad: CachedAd?) {
        if (cont.isActive) cont.resume(ad)
    }
}
