package com.android.tweet.scene.view

import android.view.View

/**
 * The gallery's back button: the same as the back key.
 */
class BackClickListener(val activity: GalleryActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
