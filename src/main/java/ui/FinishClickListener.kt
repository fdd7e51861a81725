package ui

import android.app.Activity
import android.view.View

/**
 * A tap on a video page outside its play button closes the viewer.
 */
class FinishClickListener(val activity: Activity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.finish()
    }
}
