package ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.android.tweet.base.App
import com.android.tweet.scene.view.PlayActivity
import media.DownloadItem

/**
 * Plays a video page's item: its content uri from Android 10 on, its file path before.
 */
class VideoItemClickListener(val activity: Activity, val item: DownloadItem) : View.OnClickListener {

    override fun onClick(v: View) {
        val intent = Intent(activity, PlayActivity::class.java)
        intent.putExtra("uri", if (App.IS_ANDROID_10_OR_NEWER) item.uri else item.filePath)
        activity.startActivity(intent)
    }
}
