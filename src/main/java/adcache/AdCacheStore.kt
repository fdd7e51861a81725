package adcache

import com.tencent.mmkv.MMKV

/**
 * The ad store: the day it was last cleared ("c_day") and the daily show and click counts.
 */
object AdCacheStore {
    val mmkv: MMKV
        get() = MMKV.mmkvWithID("ad_cache")
}
