/*
 * Runs the given action when the ad either finishes or is skipped.
 */
package com.android.tweet.scene

import adcallback.AdCallback

class InterstitialCallback(private val callback: () -> Unit) : AdCallback() {

    override fun onFinished() {
        callback()
    }

    override fun onSkipped() {
        callback()
    }
}
