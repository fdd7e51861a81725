package ui

import android.app.Activity
import com.android.tweet.scene.view.ViewActivity
import media.DownloadItem

/**
 * Opens the viewer on the gallery's videos at the tapped one.
 */
class GalleryItemClick(val activity: Activity, val videos: List<DownloadItem>) : (Int) -> Unit {

    override fun invoke(position: Int) {
        ViewActivity.start(activity, videos, position)
    }
}
