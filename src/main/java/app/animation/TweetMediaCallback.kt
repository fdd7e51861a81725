/*
 * Turns a fetched Tweet into a MediaInfo and passes it to callback with code 0. It passes 10003 on
 * a request failure and 10002 when there is no media or a GIF has no variants. Each media entry
 * adds MediaItems: one per photo, every mp4 variant for a video, and the first variant for a GIF.
 * previewUrl ends up as the last entry's URL, with HTTPS preferred.
 */
package app.animation

import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.models.Tweet
import model.MediaInfo
import model.MediaItem

class TweetMediaCallback(
    val callback: (Int, MediaInfo?) -> Unit,
    val pageUrl: String,
    val resolver: MediaResolver
) : Callback<Tweet>() {

    override fun failure(exception: TwitterException) {
        callback(10003, null)
    }

    override fun success(result: Result<Tweet>) {
        val tweet = result.data
        val media = result.data.extendedEntities?.media
        if (media.isNullOrEmpty()) {
            callback(10002, null)
            return
        }
        val userPhotoUrl = tweet.user.profileImageUrl
        val userName = tweet.user.name
        val tweetText = tweet.text
        var previewUrl = ""
        val infoList = ArrayList<MediaItem>()
        media.forEach {
            previewUrl = if (it.mediaUrlHttps.isNullOrEmpty()) {
                it.mediaUrl
            } else {
                it.mediaUrlHttps
            }
            when (it.type) {
                "photo" -> {
                    // Keeps the last path segment without its query, lowercased:
                    // ".../AbC.jpg?name=small" gives "abc.jpg".
                    val filename = previewUrl.split("/").last().split("?")[0].lowercase()
                    infoList.add(MediaItem(false, previewUrl, filename))
                }
                "video" -> {
                    val targetVariants = it.videoInfo.variants
                        targetVariants.forEach {
                            if (it.contentType == "video/mp4") {
                                val url = it.url
                                // Takes the segment after "vid". If "vid" is absent, indexOf gives
                                // -1, so segment 0 is used instead.
                                val vid = url.split("/")[url.split("/").indexOf("vid") + 1]
                                val filename = url.split("/").last().split("?")[0].lowercase()
                                infoList.add(MediaItem(true, url, filename, vid))
                            }
                        }
                    if (infoList.size > 1) {
                        // Sorts the whole list, including items added from earlier entries, by the
                        // values resolved from each vid.
                        infoList.sortWith(MediaOrderComparator(resolver))
                    }
                    // The list is reversed even when it was not sorted, so the sort order becomes
                    // descending.
                    infoList.reverse()
                }

                "animated_gif" -> {
                    val targetVariants = it.videoInfo.variants
                    if (targetVariants.size > 0) {
                        val url = targetVariants[0].url
                        val filename = url.split("/").last().split("?")[0].lowercase()
                        infoList.add(MediaItem(true, url, filename))
                    } else {
                        // This return leaves success itself, because forEach is inline, and it
                        // drops items already collected.
                        callback(10002, null)
                        return
                    }
                }
            }
        }
        val mediaInfo = MediaInfo(
            userPhotoUrl,
            userName,
            tweetText,
            previewUrl,
            pageUrl,
            infoList
        )
        callback(0, mediaInfo)
    }

    /**
     * Items with no vid compare as 0.
     */
    class MediaOrderComparator(private val resolver: MediaResolver): Comparator<MediaItem> {
        override fun compare(o1: MediaItem, o2: MediaItem): Int {
            val left = o1.vid?.let { MediaResolver.resolve(resolver, it) } ?: 0
            val right = o2.vid?.let { MediaResolver.resolve(resolver, it) } ?: 0
            return left.compareTo(right)
        }
    }

}
