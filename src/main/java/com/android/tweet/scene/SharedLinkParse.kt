package com.android.tweet.scene

import com.android.tweet.base.App

/**
 * Posted from MainActivity.onResume: a link shared to the app goes into the home link field and
 * is parsed, once.
 */
class SharedLinkParse(private val activity: MainActivity) : Runnable {

    override fun run() {
        val link = App.currentText
        if (link.isEmpty() || activity.isFinishing) return
        App.currentText = ""
        activity.homeFragment.binding.etLink.setText(link)
        activity.homeFragment.parse(link)
    }
}
