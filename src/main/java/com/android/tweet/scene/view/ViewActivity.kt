/*
 * Shows a full-screen pager over a list of DownloadItem entries. Videos appear as a preview image
 * with a play button, and all other items appear as zoomable PhotoViews. The list and start index
 * travel through companion fields set by start, not through the intent, so the adapter and page
 * listener read items directly and assume it is non-null. Selecting a page updates a 1-based
 * counter and the post content for that item. On back, an event is logged and a back-slot
 * interstitial from AdCache is shown if one is returned; the activity finishes when that ad
 * completes or is skipped.
 */
package com.android.tweet.scene.view

import app.adcache.AdCache
import app.adcache.AdSlots
import app.adcache.NativeAdLoader
import ads.InterstitialAd
import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.fragment.BaseActivity
import adcallback.AdCallback
import com.android.tweet.base.App
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.tweet.videodownloader.R
import databinding.ActivityViewBinding
import media.DownloadItem
import ui.CloseClickListener
import ui.FinishClickListener
import ui.ImageClickListener
import ui.VideoItemClickListener

class ViewActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, list: List<DownloadItem>, position: Int) {
            items = list
            startPosition = position
            val intent = Intent(context, ViewActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * These fields are shared by all instances, so a later start call replaces the list that
         * any open ViewActivity is still reading.
         */
        var startPosition = 0
        var items: List<DownloadItem>? = null
    }

    /**
     * Five children are checked in order, and the first missing one is reported by its resource
     * name. The root must be a ConstraintLayout for the cast to succeed.
     */
    val binding: ActivityViewBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_view, null, false)
        // Bind every required child; the id tried last is the one reported as missing
        var missingId = R.id.group_hud
        val groupHud = ViewBindings.findChildViewById<Group>(view, R.id.group_hud)
        if (groupHud != null) {
            missingId = R.id.img_back
            val imgBack = ViewBindings.findChildViewById<ImageView>(view, R.id.img_back)
            if (imgBack != null) {
                missingId = R.id.post_content
                val postContent = ViewBindings.findChildViewById<TextView>(view, R.id.post_content)
                if (postContent != null) {
                    missingId = R.id.tv_num
                    val tvNum = ViewBindings.findChildViewById<TextView>(view, R.id.tv_num)
                    if (tvNum != null) {
                        missingId = R.id.view_pager
                        val viewPager = ViewBindings.findChildViewById<ViewPager>(view, R.id.view_pager)
                        if (viewPager != null) {
                            return@lazy ActivityViewBinding(
                                view as ConstraintLayout, groupHud, imgBack, postContent, tvNum, viewPager
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getContentView(): View = binding.root

    /**
     * Each page's view is itself the key object returned by instantiateItem. That is why
     * isViewFromObject compares with equality and destroyItem removes that same view.
     */
    private val pagerAdapter = object : PagerAdapter() {
        // This throws if items was never set, for example when the activity is launched without
        // going through start.
        override fun getCount() = items!!.size

        override fun isViewFromObject(view: View, any: Any): Boolean = view == any

        override fun destroyItem(collection: ViewGroup, position: Int, any: Any) {
            collection.removeView(any as View)
        }

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            val item = items!![position]
            // When App.IS_ANDROID_10_OR_NEWER is true the item's uri is loaded; otherwise its file
            // path is loaded. Glide accepts either value as the load source.
            val uri = if (App.IS_ANDROID_10_OR_NEWER) item.uri else item.filePath

            // Video pages use an inflated preview layout. Taps on the play icon go to
            // VideoItemClickListener with this item, and taps elsewhere on the page go to
            // FinishClickListener.
            val view = if (item.isVideo) {
                val view: View = LayoutInflater.from(this@ViewActivity)
                    .inflate(R.layout.layout_video_play, null)
                Glide.with(this@ViewActivity).load(uri).into(view.findViewById<ImageView>(R.id.img_preview))
                view.findViewById<ImageView>(R.id.img_play).setOnClickListener(VideoItemClickListener(this@ViewActivity, item))
                view.setOnClickListener(FinishClickListener(this@ViewActivity))
                view
            } else {
                // Non-video pages are full-size PhotoViews scaled with FIT_CENTER, and a tap is
                // passed to ImageClickListener.
                val view = PhotoView(this@ViewActivity)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                view.scaleType = ImageView.ScaleType.FIT_CENTER
                Glide.with(this@ViewActivity).load(uri).into(view)
                view.setOnClickListener(ImageClickListener(this@ViewActivity))
                view
            }
            // The page must be added to the container here; returning it without addView would
            // leave the pager showing nothing.
            collection.addView(view)
            return view
        }
    }

    override fun onBackPressed() {
        Analytics.logEvent("scene_view_back")
        // Only an InterstitialAd is shown. A null result or any other ad type falls through to the
        // default back handling.
        val ad = AdCache.pollAd(AdSlots.ckBackSlot)
        if (ad is InterstitialAd) {
            ad.callback = object : AdCallback() {
                // Both outcomes finish the activity directly instead of calling super, so leaving
                // the screen waits until the ad is closed or skipped.
                override fun onFinished() = finish()

                override fun onSkipped() = finish()
            }
            ad.show(this)
        } else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature has to be called before any content is set, so it runs before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding.imgBack.setOnClickListener(CloseClickListener(this))
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) = Unit
            override fun onPageSelected(p0: Int) {
                // The counter is 1-based: selecting index 2 of 5 items shows "3/5".
                binding.tvNum.text = "${p0 + 1}/${items!!.size}"
                binding.postContent.text = items!![p0].content
            }

            override fun onPageScrollStateChanged(p0: Int) = Unit

        })
        // Initial content comes from item 0, not from startPosition. Setting currentItem below
        // fires onPageSelected only when startPosition differs from 0, and that callback then
        // replaces the text with the start item's content.
        if (!items.isNullOrEmpty()) binding.postContent.text = items!![0].content
        binding.viewPager.currentItem = startPosition
        // This throws if items is null. With startPosition 0 and 4 items, the text reads "1/4".
        binding.tvNum.text = "${startPosition + 1}/${items!!.size}"
        // A fresh back-slot ad is requested on each creation, for use by a later onBackPressed.
        NativeAdLoader().loadAd(AdSlots.ckBackSlot, null)
        Analytics.logEvent("view_show")
    }
}
