package ui

import android.view.View
import com.android.tweet.scene.view.ViewActivity

/**
 * A tap on a photo shows or hides the viewer's counter, text and back button.
 */
class ImageClickListener(val activity: ViewActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val hud = activity.binding.groupHud
        hud.visibility = if (hud.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}
