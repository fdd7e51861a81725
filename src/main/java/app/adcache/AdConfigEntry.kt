package app.adcache

/**
 * One ad unit of a slot's config, with the daily caps read from the config's top level.
 */
class AdConfigEntry(
    @JvmField val name: String,
    @JvmField val maxShows: Int,
    @JvmField val maxClicks: Int,
    @JvmField val unitId: String,
    @JvmField val type: String,
    @JvmField val mediation: String,
    @JvmField val weight: Int
)
