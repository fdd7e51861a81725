/*
 * Passes the parsed tweet and the selected media item to DownloadActivity through its static
 * fields, then starts that activity.
 */
package ui.home

import android.content.Intent
import android.view.View
import com.android.tweet.scene.other.DownloadActivity
import kotlin.jvm.internal.Ref
import model.MediaInfo
import model.MediaItem

/**
 * Opens the download screen on the chosen item of the parsed tweet.
 */
class ResolutionClickListener(
    val host: HomeFragment,
    val mediaInfo: MediaInfo,
    val selectMedia: Ref.ObjectRef<MediaItem>
) : View.OnClickListener {

    override fun onClick(v: View) {
        DownloadActivity.downloadInfo = mediaInfo
        // element is read at click time, so a choice changed after the listener was built is the
        // one used.
        DownloadActivity.downloadItem = selectMedia.element
        host.startActivity(Intent(host.requireActivity(), DownloadActivity::class.java))
    }
}
