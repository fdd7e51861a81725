/*
 * Loads one ad for a named placement and keeps it in AdCache. The placement's entries are read
 * from a Base64-encoded JSON config and sorted by weight. A per-placement show and click limit,
 * taken from the config, is checked first, and an existing cached ad is reused if there is one.
 * Otherwise loadAdsSuspend tries each entry in turn until one loads, and the new ad is added to
 * the placement's pool. callbackWithResult then reports true or false once to the callback stored
 * on the placement.
 */
package app.adcache

import android.content.Context
import android.os.RemoteException
import android.util.Base64
import ads.AdRequestBuilder
import ads.CachedAd
import com.android.tweet.base.App
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.e7_2
import com.google.android.gms.internal.ads.f7_2
import com.google.android.gms.internal.ads.n5_2
import com.google.android.gms.internal.ads.pa_2
import com.google.android.gms.internal.ads.zzblv
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject
import java.util.LinkedList
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import t7.t0_2
import t8.ef
import t8.ff
import t8.je
import t8.km
import t8.pe
import t8.ve
import t8.we
import t8.xe

/**
 * Loads ads for placements and keeps the loaded ads in [AdCache].
 */
class NativeAdLoader : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob()

    /**
     * The adapter is built on first use, which only happens for an entry whose mediation is
     * "admob".
     */
    private val adapterLazy = lazy { AdNetworkProvider() }

    /**
     * Loads an ad for [adPlacement] and reports through [callback] whether an ad is available.
     */
    fun loadAd(adPlacement: AdPlacement, callback: ((Boolean) -> Unit)?): Job {
        // Runs on the main dispatcher. The callback is stored on the placement before any early
        // return, so callbackWithResult can reach it later.
        return launch(Dispatchers.Main) {
            adPlacement.callback = callback
            // A cancelled placement returns without invoking its callback, so the stored callback
            // stays set.
            if (adPlacement.cancelled.get()) {
                return@launch
            }

            val adName = adPlacement.name
            // Bad Base64, bad JSON or any missing key ("t", "c", the placement name, or an entry
            // field) lands in the catch and yields null, which ends the launch without a callback.
            val adConfig = try {
                val config = AdConfigSource.getConfig()
                // An empty config string falls back to AdCache.encodedBlob. Either value is
                // decoded as Base64 without line wraps into UTF-8 JSON.
                val bytes = Base64.decode(if (config.isEmpty()) AdCache.encodedBlob else config, Base64.NO_WRAP)
                val json = JSONObject(String(bytes, Charsets.UTF_8))
                // The "t" and "c" limits are read once from the top level and copied into every
                // entry of this placement.
                val maxShows = json.getInt("t")
                val maxClicks = json.getInt("c")
                val jsonArray: JSONArray = json.getJSONArray(adName)
                val entries = LinkedList<AdConfigEntry>()
                for (i in 0 until jsonArray.length()) {
                    val item = jsonArray.getJSONObject(i)
                    val id = item.getString("unit")
                    val type = item.getString("cate")
                    val mediation = item.getString("mediation")
                    val weight = item.getInt("wei")
                    entries.add(AdConfigEntry(adName, maxShows, maxClicks, id, type, mediation, weight))
                }
                // Highest weight first, so weights 5, 9, 2 become 9, 5, 2 and the weight-9 entry
                // is tried first and supplies the limits below.
                entries.sortByDescending { it.weight }
                entries
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            // A missing or empty config ends the launch without invoking the callback.
            if (adConfig == null || adConfig.isEmpty()) {
                return@launch
            }

            val slot = adConfig[0]
            // With maxShows 3, a show count of 3 already fails here and reports false without
            // loading.
            if (AdFrequency.showCount() >= slot.maxShows || AdFrequency.clickCount() >= slot.maxClicks) {
                callbackWithResult(false, adPlacement)
                return@launch
            }

            // The cache is keyed by the placement name, since every entry carries adName.
            val existing = AdCache.getValidAds(slot.name)
            if (!existing.isNullOrEmpty()) {
                callbackWithResult(true, adPlacement)
                return@launch
            }

            // loadAdsSuspend removes entries from adConfig as it tries them; slot was taken before
            // this, so its name stays usable.
            val result = loadAdsSuspend(adConfig)
            if (result == null) {
                callbackWithResult(false, adPlacement)
            } else {
                // The pool is re-sorted after the add so that the highest-weight ad stays at the
                // front.
                val adPool = AdCache.getValidAds(slot.name) ?: LinkedList()
                adPool.add(result)
                adPool.sortByDescending { it.weight }
                AdCache.pools[slot.name] = adPool
                callbackWithResult(true, adPlacement)
            }
        }
    }

    /**
     * Returns the first non-null ad, trying entries from the front of the list. Each entry
     * suspends the coroutine until its outcome resumes the continuation with an ad or null.
     * Entries that are not "admob", or whose type is neither "it" nor "nt", resume with null at
     * once. The list is consumed as it goes, and it is empty when this returns null.
     */
    private suspend fun loadAdsSuspend(idList: LinkedList<AdConfigEntry>): CachedAd? {
        if (idList.isEmpty()) {
            return null
        }

        // Try each entry in order until one loads
        while (idList.isNotEmpty()) {
            val target = idList.removeAt(0)
            val loadedResult: CachedAd? = suspendCancellableCoroutine { cont ->
                val adapter = if (target.mediation == "admob") { adapterLazy.value } else null

                if (adapter == null) {
                    cont.resume(null)
                } else {
                    // The continuation goes into AdLoadCallback, so this entry stays suspended
                    // until it is resumed through that callback.
                    if (target.type == "it") {
                        val cb = AdLoadCallback(cont)
                        val context: Context = App.instance.applicationContext
                        val unitId = target.unitId
                        InterstitialAd.load(
                            context,
                            unitId,
                            AdRequest(AdRequest.Builder()),
                            AdListener(target, cb)
                        )
                    } else if (target.type == "nt") {
                        // For native ads, the callback is shared by the ad listener and the loaded
                        // listener, so either one can resume the continuation.
                        val cb = NativeAdCallback(cont)
                        val options = AdRequestBuilder(target.weight)
                        val listener = NativeAdListener(target, cb)
                        options.adListener = listener

                        val context: Context = App.instance.applicationContext
                        val unitId = target.unitId
                        Preconditions.checkNotNull(context, "context cannot be null")
                        val factory: we = xe.f.b
                        val adapterFactory = pa_2()
                        // Each registration below logs a RemoteException and carries on, so the
                        // request is still sent with whichever listeners were registered.
                        val loaderService = ve(factory, context, unitId, adapterFactory).d(context, false) as n5_2
                        val loadedListener = NativeAdLoadedListener(options, cb)
                        try {
                            loaderService.A0(km(loadedListener))
                        } catch (e: RemoteException) {
                            t0_2.i(5)
                        }
                        val adListener = options.adListener
                        try {
                            loaderService.d3(je(adListener))
                        } catch (e: RemoteException) {
                            t0_2.i(5)
                        }
                        try {
                            loaderService.s1(zzblv(4, false, -1, false, 1, null, false, 0))
                        } catch (e: RemoteException) {
                            t0_2.i(5)
                        }
                        // If the loader cannot be built from the service, a fallback AdLoader is
                        // used, so the request below always has a loader to go through.
                        val loader = try {
                            AdLoader(context, loaderService.b(), pe.a)
                        } catch (e: RemoteException) {
                            t0_2.i(6)
                            AdLoader(context, e7_2(f7_2()), pe.a)
                        }

                        val requestBuilder = ef()
                        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
                        val req = ff(requestBuilder)

                        try {
                            loader.c.R1(loader.a.a(loader.b, req))
                        } catch (e: RemoteException) {
                            t0_2.i(6)
                            // The request was not sent, so no listener resumes: the next entry
                            // is tried.
                            cont.resume(null)
                        }
                    } else {
                        cont.resume(null)
                    }
                }
            }

            // A null result leaves the loop to try the next remaining entry.
            if (loadedResult != null) return loadedResult
        }

        return null
    }

    /**
     * The callback is cleared after use, so one placement reports at most once per stored
     * callback.
     */
    private fun callbackWithResult(result: Boolean, config: AdPlacement) {
        config.callback?.invoke(result)
        config.callback = null
    }
}
