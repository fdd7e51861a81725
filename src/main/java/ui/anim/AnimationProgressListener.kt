/*
 * Copies each animated Int value into the activity's progress and shows it as a percent text, for
 * example 42 becomes "42%".
 */
package ui.anim

import android.animation.ValueAnimator
import com.android.tweet.scene.FirstActivity

class AnimationProgressListener(val activity: FirstActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.progress = animation.animatedValue as Int
        activity.binding.progressText.text = "${activity.progress}%"
    }

}
