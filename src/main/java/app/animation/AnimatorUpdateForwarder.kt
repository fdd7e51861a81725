/*
 * Adapts a ValueAnimator to a download callback by passing each animated Float frame value
 * straight to reportProgress.
 */
package app.animation

import android.animation.ValueAnimator

class AnimatorUpdateForwarder(
  @JvmField val target: MediaDownloader.Callback
) : ValueAnimator.AnimatorUpdateListener {
  @Suppress("UsePropertyAccessSyntax")
  override fun onAnimationUpdate(animator: ValueAnimator) =
    target.reportProgress(animator.getAnimatedValue() as Float)
}
