package model

/**
 * One media file of a tweet. vid is a video variant's resolution segment, e.g. "1280x720".
 */
class MediaItem(
    @JvmField val isVideo: Boolean,
    @JvmField val url: String,
    @JvmField val filename: String,
    @JvmField val vid: String? = null
)
