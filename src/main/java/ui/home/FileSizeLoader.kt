/*
 * Opens a connection to the item's URL and reads its Content-Length. A positive size is formatted
 * into sizeView on the main dispatcher. Any failure prints its stack trace and yields 0, so the
 * view is left unchanged.
 */
package ui.home

import android.text.format.Formatter
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.MediaItem
import java.net.HttpURLConnection
import java.net.URL

class FileSizeLoader(
    private val mediaItem: MediaItem,
    private val sizeView: TextView,
    private val host: HomeFragment
) {

    suspend operator fun invoke() {
        val fileSize = try {
            val connection = URL(mediaItem.url).openConnection()
            try {
                connection.connect()
                connection.contentLength.toLong()
            } finally {
                // Releases the socket whether the length was read or not.
                (connection as? HttpURLConnection)?.disconnect()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            0L
        }
        // contentLength is -1 when the length is unknown, and this check skips that case too.
        if (fileSize > 0) {
            withContext(Dispatchers.Main) {
                sizeView.text = Formatter.formatFileSize(host.requireContext(), fileSize)
            }
        }
    }

}
