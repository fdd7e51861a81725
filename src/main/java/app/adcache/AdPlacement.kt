package app.adcache

import java.util.concurrent.atomic.AtomicBoolean

/**
 * One ad slot: its config key, the callback of the last load request and a cancel flag.
 */
class AdPlacement(
    @JvmField val name: String,
    @JvmField var callback: ((Boolean) -> Unit)?,
    @JvmField val cancelled: AtomicBoolean
)
