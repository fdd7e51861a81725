/*
 * Splash screen that spins an image and animates progress from its current value to 100 over 9
 * seconds. While that runs, it fetches remote config, clears the ad cache store when the day
 * changes, starts two native ad loads and reloads media on an IO coroutine. When the progress
 * animation ends without being cancelled, it finishes if finishRequested is set. Otherwise it goes
 * through finishOrGoToMain. In finishOrGoToMain, the "isBack" extra from App's activity watcher
 * decides between just finishing and opening MainActivity.
 */
package com.android.tweet.scene

import adcache.AdCacheStore
import app.adcache.AdConfigSource
import app.adcache.AdSlots
import app.adcache.NativeAdLoader
import analytics.Analytics
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import databinding.ActivityFirstBinding
import app.fragment.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import listener.AdLoadListener
import ui.anim.AnimationProgressListener
import media.MediaStoreHelper

class FirstActivity : BaseActivity() {

    val binding by lazy { ActivityFirstBinding.inflate(layoutInflater) }
    /**
     * Start value for each new progress animator, beginning at DEFAULT_STATE (0).
     */
    internal var progress = DEFAULT_STATE
    var finishRequested = false
    private var progressAnimator: ValueAnimator? = null
    override fun getContentView(): View = binding.root

    private fun startProgressAnimation(duration: Long, onEnd: (() -> Unit)?) {
        val start = progress
        val end = 100
        // Cancelling the old animator sets that animator's own isFinish flag, so its onEnd
        // callback never fires.
        progressAnimator?.cancel()
        progressAnimator = ValueAnimator.ofInt(start, end)
        progressAnimator?.apply {
            this.duration = duration
            addUpdateListener(AnimationProgressListener(this@FirstActivity))
            // Android calls onAnimationEnd after onAnimationCancel too, so this flag keeps a
            // cancelled run from calling onEnd.
            var isFinish = false
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    if (!isFinish) {
                        onEnd?.invoke()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    isFinish = true
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            start()
        }
    }

    override fun finish() {
        super.finish()
        // Stops the endless rotation started in onCreate.
        binding.imgRotate.clearAnimation()

    }

    private var isBackLaunch = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AdConfigSource.firebaseRemoteConfig.fetchAndActivate()
        // Clear the cached data when the day changes
        val day = System.currentTimeMillis() / 86400000L
        val mmkv = AdCacheStore.mmkv
        // A stored 0 means no day has been saved yet, so the day is recorded without clearing
        // anything.
        if (mmkv.decodeLong("c_day", 0L) == 0L) {
            mmkv.encode("c_day", day)
        } else if (mmkv.decodeLong("c_day", 0L) != day) {
            // Removes every key in this store, and then the current day is written back.
            mmkv.clearAll()
            mmkv.encode("c_day", day)
        }
        isBackLaunch = intent.getBooleanExtra("isBack", false)
        // A launch from the background is logged as "launch" and a cold start as "reload".
        Analytics.logEventWithParams("splash", "type", if (isBackLaunch) "launch" else "reload")

        val circle = RotateAnimation(
            0F,
            360F,
            Animation.RELATIVE_TO_SELF,
            0.5F,
            Animation.RELATIVE_TO_SELF,
            0.5F
        ).apply {
            // Repeats forever, at 800 ms per turn.
            repeatCount = Animation.INFINITE
            duration = 800
            interpolator = LinearInterpolator()
        }
        binding.imgRotate.startAnimation(circle)
        // Runs from the current progress to 100 over 9000 ms.
        startProgressAnimation(9000) {
            if (finishRequested) {
                finish()
            } else {
                finishOrGoToMain()
            }
        }
        val adLoader = NativeAdLoader()
        adLoader.loadAd(AdSlots.startUpSlot, AdLoadListener(this))
        // This slot is loaded without a listener, so its result does not affect the splash flow.
        adLoader.loadAd(AdSlots.zyNSlot, null)
        // GlobalScope is not tied to this activity, so the reload keeps running after finish.
        GlobalScope.launch(Dispatchers.IO) {
            MediaStoreHelper.reloadMedia()
        }

    }

    fun finishOrGoToMain() {
        // On a return from the background, finishing shows the screen that was underneath; a cold
        // start opens MainActivity instead.
        if (isBackLaunch) {
            finish()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }


    companion object {
        const val DEFAULT_STATE = 0
    }
}
