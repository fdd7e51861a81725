/*
 * Hosts two tabs in one container: the home fragment placed in onCreate, and a download-list
 * fragment added on top of it or removed again. Tab switches, back presses and toolbar taps go
 * through switchToHome, switchToPost and showInterstitialThen. These may first show a cached
 * interstitial ad and then run the navigation from that ad's finish or skip callback. homeShowing
 * and switchCount are the state those paths share, and onResume requests ad slots again and
 * consumes the sceneBackPending flag.
 */
package com.android.tweet.scene

import ui.anim.SceneSwitchAction
import app.fragment.BaseActivity
import ads.InterstitialAd
import app.adcache.AdCache
import app.adcache.AdSlots
import app.adcache.NativeAdLoader
import analytics.Analytics
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.android.tweet.base.App
import com.android.tweet.scene.other.TeachActivity
import com.android.tweet.scene.view.GalleryActivity
import com.tweet.videodownloader.R
import com.twitter.sdk.android.core.DefaultLogger
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterConfig
import databinding.MainBinding
import app.downloads.ui.DownloadListFragment
import ui.home.HomeFragment

class MainActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Public and held in the companion object, so it can be set before an instance resumes;
         * onResume reads it and clears it.
         */
        var sceneBackPending = false

        /**
         * Removes postFragment instead of replacing it, so the home fragment added in onCreate
         * shows again with its state kept. homeShowing changes at once, although commit runs
         * later.
         */
        fun showHomeContent(activity: MainActivity) {
            activity.homeShowing = true
            val tx = activity.supportFragmentManager.beginTransaction()
            tx.remove(activity.postFragment)
            tx.commit()
            activity.binding.imgHome.setImageResource(R.mipmap.ic_home_s)
            activity.binding.imgPost.setImageResource(R.mipmap.ic_post_n)
            activity.homeFragment.onHomeShown()
            Analytics.logEvent("home_show")
        }

        /**
         * Precondition: postFragment must not already be added, since adding the same fragment
         * twice fails. The homeShowing check in switchToPost keeps this.
         */
        fun showPostContent(activity: MainActivity) {
            activity.homeShowing = false
            val tx = activity.supportFragmentManager.beginTransaction()
            tx.add(R.id.fragment_content, activity.postFragment)
            tx.setReorderingAllowed(true)
            tx.commit()
            activity.binding.imgHome.setImageResource(R.mipmap.ic_home_n)
            activity.binding.imgPost.setImageResource(R.mipmap.ic_post_s)
            Analytics.logEvent("post_show")
        }
    }

    /**
     * Each fragment is created once per activity on first access through its provider, so tab
     * switches reuse the same instances.
     */
    val homeFragment: HomeFragment by lazy(HomeFragmentProvider.instance)
    private val postFragment: DownloadListFragment by lazy(PostFragmentProvider.instance)

    /**
     * True while home is the visible tab; back handling and the early returns in both switch
     * methods depend on it.
     */
    private var homeShowing = true
    /**
     * Counts tab switches in both directions. Even values (0, 2, 4) mark the switches that try to
     * show an interstitial.
     */
    private var switchCount = 0

    /**
     * Argument order must match MainBinding's constructor. Several ImageView arguments share a
     * type, so reordering them would compile but bind the wrong views.
     */
    val binding: MainBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)

        // Looks up a child view, failing with the resource name of the first missing one
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        MainBinding(
            view as ConstraintLayout,
            findRequired<View>(R.id.action_bar),
            findRequired<View>(R.id.bg_bottom),
            findRequired<FrameLayout>(R.id.fragment_content),
            findRequired<ImageView>(R.id.img_downloads),
            findRequired<ImageView>(R.id.img_guide),
            findRequired<ImageView>(R.id.img_home),
            findRequired<ImageView>(R.id.img_post),
            findRequired<ImageView>(R.id.img_title),
            findRequired<ImageView>(R.id.img_twee),
            findRequired<FrameLayout>(R.id.layout_loading),
            findRequired<ImageView>(R.id.loading_rotate),
            findRequired<LinearLayout>(R.id.loading_white)
        )
    }

    /**
     * Reading binding.root here triggers the lazy inflation above.
     */
    override fun getContentView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(window, Color.parseColor("#018BF2"))

        // replace clears whatever fragment is already in fragment_content, so home starts there
        // alone.
        val tx = supportFragmentManager.beginTransaction()
        tx.replace(R.id.fragment_content, homeFragment)
        tx.setReorderingAllowed(true)
        Analytics.logEvent("home_show")
        tx.commit()

        binding.imgHome.setOnClickListener(this)
        binding.imgPost.setOnClickListener(this)
        binding.imgDownloads.setOnClickListener(this)
        binding.imgTwee.setOnClickListener(this)
        binding.imgGuide.setOnClickListener(this)

        // Initialize Twitter SDK
        val app = App.instance
        // Any exception during Twitter setup is only printed, so the activity still starts without
        // the SDK.
        try {
            val twitterConfig = TwitterConfig.Builder(app)
                .logger(DefaultLogger(Log.DEBUG))
                .twitterAuthConfig(
                    TwitterAuthConfig(app.getString(R.string.a), app.getString(R.string.b))
                )
                .debug(true)
                .build()
            Twitter.initialize(twitterConfig)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 处理分享 Intent
        handleShareIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before anything is shown, so one setting yields at most one
        // interstitial. If no InterstitialAd is cached, nothing appears, but scene_back is still
        // logged.
        if (sceneBackPending) {
            sceneBackPending = false
            (AdCache.pollAd(AdSlots.zyFhSlot) as? InterstitialAd)?.show(this)
            Analytics.logEvent("scene_back")
        }
        // Posted so it runs later on the main thread, after onResume returns, not inside it.
        binding.root.post(SharedLinkParse(this))
        // Runs on every resume, so all four slots are requested again each time the activity
        // returns to the foreground.
        val loader = NativeAdLoader()
        loader.loadAd(AdSlots.zyNSlot, null)
        loader.loadAd(AdSlots.jxSlot, null)
        loader.loadAd(AdSlots.jrQhSlot, null)
        loader.loadAd(AdSlots.zyFhSlot, null)
    }

    override fun onBackPressed() {
        // Back handling goes in this order: a visible loading overlay, then an open download panel
        // on home, then leaving the post tab. Only on home with nothing open does the default back
        // behaviour run.
        if (dismissLoadingOverlay()) return
        when {
            homeShowing && homeFragment.binding.layoutDownload.visibility == View.VISIBLE -> {
                homeFragment.binding.layoutDownload.removeAllViews()
                homeFragment.binding.layoutDownload.visibility = View.GONE
            }
            // Going back from the post tab counts as a switch, so it may show an interstitial just
            // as tapping the home icon does.
            !homeShowing -> switchToHome(skipInterstitial = false)
            else -> super.onBackPressed()
        }
    }

    /**
     * Returns true when it hid a visible overlay, which tells onBackPressed the press was used up.
     */
    fun dismissLoadingOverlay(): Boolean {
        if (binding.layoutLoading.visibility == View.VISIBLE) {
            binding.loadingRotate.clearAnimation()
            binding.layoutLoading.visibility = View.GONE
            return true
        }
        return false
    }

    /**
     * Both call sites pass false, so in practice the ad decision rests on switchCount alone.
     */
    private fun switchToHome(skipInterstitial: Boolean) {
        if (homeShowing) return

        Analytics.logEvent("scene_switch")
        // Example: with switchCount 0 the home content appears only after the ad callback; with 1
        // it appears at once.
        if (switchCount % 2 == 0 && !skipInterstitial) {
            showInterstitialThen {
                showHomeContent(this)
            }
        } else {
            showHomeContent(this)
        }
        // Incremented whether or not an ad was cached, so a switch with no ad available still uses
        // up the ad turn.
        switchCount++
    }

    private fun switchToPost() {
        if (!homeShowing) return

        Analytics.logEvent("scene_switch")
        // Same parity rule as switchToHome, but the completion is SceneSwitchAction(this) rather
        // than a lambda.
        if (switchCount % 2 == 0) {
            showInterstitialThen(SceneSwitchAction(this))
        } else {
            showPostContent(this)
        }
        switchCount++
    }

    /**
     * When the ad polled from jrQhSlot is an InterstitialAd, onComplete runs only once it reports
     * finished or skipped, and the slot is requested again straight away. With no cached
     * interstitial, onComplete runs at once.
     */
    private fun showInterstitialThen(onComplete: () -> Unit) {
        Analytics.logEvent("scene_enter")
        val slot = AdSlots.jrQhSlot
        val cached = AdCache.pollAd(slot)
        if (cached is InterstitialAd) {
            cached.callback = InterstitialCallback(onComplete)
            cached.show(this)
            NativeAdLoader().loadAd(slot, null)
        } else {
            onComplete()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_home -> switchToHome(skipInterstitial = false)

            R.id.img_post -> switchToPost()

            // The gallery and guide taps ignore switchCount, so each tap uses a cached
            // interstitial whenever one exists.
            R.id.img_downloads -> {
                Analytics.logEvent("click_gallery_top")
                showInterstitialThen {
                    val intent = Intent(this, GalleryActivity::class.java)
                    startActivity(intent)
                }
            }

            R.id.img_twee -> {
                Analytics.logEvent("click_twee")
                try {
                    // When no launch intent is available, the exception from startActivity is only
                    // printed, and the tap has no visible effect.
                    val intent = packageManager.getLaunchIntentForPackage("com.twitter.android")
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.img_guide -> {
                Analytics.logEvent("click_guide")
                showInterstitialThen {
                    val intent = Intent(this, TeachActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    // --- Share Intent ---

    override fun onNewIntent(intent: Intent?) {
        // Covers shares delivered to an existing instance, so text is picked up both at creation
        // and afterwards.
        super.onNewIntent(intent)
        handleShareIntent(intent)
    }

    private fun handleShareIntent(intent: Intent?) {
        // Only plain-text SEND intents pass this check; a null intent or any other action or type
        // returns here. This runs before the next onResume posts SharedLinkParse.
        if (intent?.action != Intent.ACTION_SEND || intent.type != "text/plain") return
        val url = intent.getStringExtra(Intent.EXTRA_TEXT)
        // Empty or missing text leaves the previous App.currentText in place.
        if (!url.isNullOrEmpty()) {
            App.currentText = url
        }
    }
}
