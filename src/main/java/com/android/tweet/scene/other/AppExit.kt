package com.android.tweet.scene.other

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Leaves the screen in front, which BaseActivity records when it resumes.
 */
object AppExit {
    var current: WeakReference<Activity>? = null

    fun exit() {
        current?.get()?.finish()
    }
}
