package app.adcache

import ads.CachedAd
import kotlinx.coroutines.CancellableContinuation

/**
 * The load callback of a native ad.
 */
class NativeAdCallback(cont: CancellableContinuation<CachedAd?>) : AdLoadCallback(cont)
