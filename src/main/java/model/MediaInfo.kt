package model

/**
 * A parsed tweet: author icon and name, text, preview image, the tweet's link and its media.
 */
class MediaInfo(
    @JvmField val icon: String,
    @JvmField val name: String,
    @JvmField val content: String,
    @JvmField val preview: String,
    @JvmField val url: String,
    @JvmField val infoList: ArrayList<MediaItem>
)
