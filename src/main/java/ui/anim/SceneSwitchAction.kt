package ui.anim

import com.android.tweet.scene.MainActivity

/**
 * Shows the post tab; run after the tab-switch interstitial closes.
 */
class SceneSwitchAction(val activity: MainActivity) : () -> Unit {

    override fun invoke() {
        MainActivity.showPostContent(activity)
    }
}
