package app.animation

import android.os.Environment
import com.android.tweet.base.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import media.DownloadItem
import media.MediaStoreHelper
import model.MediaInfo
import model.MediaItem
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.CoroutineContext

/**
 * Downloads a tweet's media into the device's media and the history, reporting progress.
 */
class MediaDownloader : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob()

    /**
     * Reports a download: progress in percent, then complete with the saved items, or complete()
     * when none was saved.
     */
    interface Callback {
        fun reportProgress(progress: Float)

        fun complete(list: ArrayList<DownloadItem>)

        fun complete()
    }

    suspend fun download(mediaInfo: MediaInfo, mediaItem: MediaItem, callback: Callback) = coroutineScope {
        downloadWithProgress(mediaInfo, this@MediaDownloader, mediaItem, callback)
    }

    /**
     * The length in bytes of the file at url, 0 when unknown.
     */
    fun contentLength(url: String): Long = try {
        URL(url).openConnection().run {
            try {
                connect()
                contentLengthLong.coerceAtLeast(0L)
            } finally {
                (this as? HttpURLConnection)?.disconnect()
            }
        }
    } catch (e: Exception) {
        0L
    }

    /**
     * Downloads one item to a file, reporting each chunk's size, then publishes it. Null on failure.
     */
    fun downloadItem(mediaInfo: MediaInfo, mediaItem: MediaItem, reportProgress: (Long) -> Unit): DownloadItem? = try {
        val folder = if (mediaItem.isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
        val file = File(App.instance.getExternalFilesDir(folder), mediaItem.filename)
        URL(mediaItem.url).openStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    reportProgress(read.toLong())
                }
            }
        }
        if (mediaItem.isVideo) {
            MediaStoreHelper.instance.saveVideo(mediaInfo, mediaItem, file)
        } else {
            MediaStoreHelper.instance.saveImage(mediaInfo, mediaItem, file)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
