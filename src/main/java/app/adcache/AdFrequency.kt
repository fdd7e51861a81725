package app.adcache

import adcache.AdCacheStore

/**
 * Today's ad shows and clicks, kept in the ad store that the splash clears when the day changes.
 */
object AdFrequency {
    private const val SHOWS = "show_count"
    private const val CLICKS = "click_count"

    fun showCount(): Int = AdCacheStore.mmkv.decodeLong(SHOWS, 0L).toInt()

    fun clickCount(): Int = AdCacheStore.mmkv.decodeLong(CLICKS, 0L).toInt()

    @JvmStatic
    fun addShow() {
        AdCacheStore.mmkv.encode(SHOWS, showCount() + 1L)
    }

    @JvmStatic
    fun addClick() {
        AdCacheStore.mmkv.encode(CLICKS, clickCount() + 1L)
    }
}
