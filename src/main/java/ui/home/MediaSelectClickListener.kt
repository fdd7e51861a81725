/*
 * Records the tapped item in the shared ref and marks selectedView as selected while unselecting
 * the other radios.
 */
package ui.home

import android.view.View
import android.widget.ImageView
import com.tweet.videodownloader.R
import kotlin.jvm.internal.Ref
import model.MediaInfo
import model.MediaItem

class MediaSelectClickListener(
    val selectMedia: Ref.ObjectRef<MediaItem>,
    val mediaInfo: MediaInfo,
    val selectedView: ImageView,
    val radioList: ArrayList<ImageView>
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The tag must be an Int index into infoList, otherwise the cast or the lookup throws.
        val position = v.tag as Int
        selectMedia.element = mediaInfo.infoList[position]
        selectedView.setImageResource(R.mipmap.ic_select)
        radioList.forEach {
            if (it != selectedView) {
                it.setImageResource(R.mipmap.ic_unselect)
            }
        }
    }

}
