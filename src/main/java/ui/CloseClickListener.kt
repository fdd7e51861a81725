package ui

import android.app.Activity
import android.view.View

/**
 * The viewer's back button: the same as the back key.
 */
class CloseClickListener(val activity: Activity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
