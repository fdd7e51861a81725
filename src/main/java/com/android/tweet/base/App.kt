/*
 * Sets up MMKV storage and the mobile ads SDK when the process starts, and watches activity starts
 * and stops to tell when the app comes back from the background. The watcher counts activities
 * that have started but not yet stopped. When that count is zero and an activity other than
 * FirstActivity or AdActivity starts, it opens FirstActivity with "isBack" set to true. The
 * companion holds the app instance and a shared mutable text value.
 */
package com.android.tweet.base

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.android.tweet.scene.FirstActivity
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.MobileAds
import com.tencent.mmkv.MMKV

class App : Application() {

    init {
        // This is assigned in the constructor, so it is set before onCreate runs.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        MobileAds.initialize(this)
        registerActivityLifecycleCallbacks(ActivityWatcher())
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
        @JvmField
        val IS_ANDROID_10_OR_NEWER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        var currentText: String = ""

    }


    inner class ActivityWatcher : ActivityLifecycleCallbacks{
        /**
         * Activities started but not yet stopped; zero means no activity is visible.
         */
        var activeCount = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        override fun onActivityStarted(activity: Activity) {
            // For example, leaving from MainActivity drops the count from 1 to 0, and returning
            // restarts MainActivity at 0, so FirstActivity opens on top of it.
            if (activeCount == 0 && activity !is FirstActivity && activity !is AdActivity) {
                //切换到前台 启动页
                activity.startActivity(Intent(activity, FirstActivity::class.java).apply {
                    putExtra("isBack", true)
                })
            }
            activeCount++
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {
            // Pairs with the increment in onActivityStarted.
            activeCount--

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {

        }

    }


}
