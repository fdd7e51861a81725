package com.android.tweet.scene.other

import app.adcache.AdSlots
import app.adcache.NativeAdLoader
import analytics.Analytics
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.fragment.BaseActivity
import com.android.tweet.scene.MainActivity
import com.bumptech.glide.Glide
import com.tweet.videodownloader.R
import databinding.ActivityDownloadingBinding
import app.animation.MediaDownloader
import app.download.DownloadFailedRunnable
import app.download.NativeAdBinder
import app.download.ProgressRunnable
import app.download.TaskRunnable
import app.download.ViewClickListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import model.MediaInfo
import model.MediaItem
import media.DownloadItem

/**
 * DownloadActivity handles displaying download progress and managing user interactions.
 */
class DownloadActivity : BaseActivity() {
    /**
     * Inflated without a parent, on first access of binding. If any required child is absent, a
     * NullPointerException names the resource of the first missing id.
     */
    val binding: ActivityDownloadingBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_downloading, null, false)
        // Each required child view is looked up in turn; the id being looked up is reported if it is missing
        var id = R.id.bg_download
        // return@missingId leaves only this run block and falls through to the throw below. A
        // complete lookup returns the binding from lazy itself and never reaches the throw.
        run missingId@{
            val bgDownload = ViewBindings.findChildViewById<View>(view, R.id.bg_download) ?: return@missingId
            id = R.id.bg_progress
            val bgProgress = ViewBindings.findChildViewById<View>(view, R.id.bg_progress) ?: return@missingId
            id = R.id.img_ad_place
            val imgAdPlace = ViewBindings.findChildViewById<ImageView>(view, R.id.img_ad_place) ?: return@missingId
            id = R.id.img_back
            val imgBack = ViewBindings.findChildViewById<ImageView>(view, R.id.img_back) ?: return@missingId
            id = R.id.img_icon
            val imgIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.img_icon) ?: return@missingId
            id = R.id.img_play
            val imgPlay = ViewBindings.findChildViewById<ImageView>(view, R.id.img_play) ?: return@missingId
            id = R.id.img_preview
            val imgPreview = ViewBindings.findChildViewById<ImageView>(view, R.id.img_preview) ?: return@missingId
            id = R.id.layout_ad
            val layoutAd = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_ad) ?: return@missingId
            id = R.id.tv_content
            val tvContent = ViewBindings.findChildViewById<TextView>(view, R.id.tv_content) ?: return@missingId
            id = R.id.tv_name
            val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name) ?: return@missingId
            id = R.id.tv_progress
            val tvProgress = ViewBindings.findChildViewById<TextView>(view, R.id.tv_progress) ?: return@missingId
            id = R.id.tv_title
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) ?: return@missingId
            id = R.id.view_action
            val viewAction = ViewBindings.findChildViewById<View>(view, R.id.view_action) ?: return@missingId
            return@lazy ActivityDownloadingBinding(
                view as ConstraintLayout, bgDownload, bgProgress, imgAdPlace, imgBack, imgIcon, imgPlay,
                imgPreview, layoutAd, tvContent, tvName, tvProgress, tvTitle, viewAction
            )
        }
        // id still holds the last id tried, which is the one that came back null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @JvmField
    var adsDisabled = false

    override fun getContentView() = binding.root

    /**
     * Called when the back button is pressed. Calls AppExit.exit() and marks the main scene as back pending.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is not called, so the default back handling does not run; leaving the page is left
        // to AppExit.exit().
        AppExit.exit()
        MainActivity.sceneBackPending = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set status bar color
        setStatusBarColor(window, Color.parseColor("#018BF2"))

        // Setup back button click listener
        binding.imgBack.setOnClickListener(ViewClickListener(this))

        // Load ads
        val adLoader = NativeAdLoader()
        // Only this slot gets a callback bound to the activity. The second slot passes null, so
        // its result is not handled here.
        adLoader.loadAd(AdSlots.downNavSlot, NativeAdBinder(this) as (Boolean) -> Unit)
        adLoader.loadAd(AdSlots.zyFhSlot, null)

        // Only start when both download info and item are set
        if (downloadInfo != null && downloadItem != null) {
            // Load preview image
            Glide.with(this).load(downloadInfo?.preview).centerCrop().into(binding.imgPreview)
            // Load icon image
            Glide.with(this).load(downloadInfo?.icon).centerCrop().into(binding.imgIcon)
            // Set name and content
            binding.tvName.text = downloadInfo?.name
            binding.tvContent.text = downloadInfo?.content

            // Create the downloader and its callbacks
            val downloader = MediaDownloader()
            // The nullable companion fields are copied into locals after the null check. The
            // coroutine then works with these values even if the fields are reassigned later.
            val info = downloadInfo!!
            val item = downloadItem!!
            val callback = object : MediaDownloader.Callback {
                // Called on failure: switch to UI thread and show failure view
                override fun complete() {
                    runOnUiThread(
                        DownloadFailedRunnable(this@DownloadActivity)
                    )
                }

                // Called on progress update: switch to UI thread and update progress UI
                override fun reportProgress(progress: Float) {
                    runOnUiThread(
                        ProgressRunnable(this@DownloadActivity, progress)
                    )
                }

                // Called when download items are available: switch to UI thread and handle items
                override fun complete(list: ArrayList<DownloadItem>) {
                    runOnUiThread(
                        TaskRunnable(this@DownloadActivity, list)
                    )
                }
            }

            // This only catches exceptions thrown while launching. launch returns at once, so
            // failures inside download() are not caught here.
            runCatching {
                // In a context sum the right side wins for a shared key, so the downloader's own
                // context elements override those from Dispatchers.IO.
                GlobalScope.launch(Dispatchers.IO + downloader.coroutineContext) {
                    downloader.download(info, item, callback)
                }
            }.exceptionOrNull()?.printStackTrace()
        }

        // Track page view event
        Analytics.logEvent("show_download_page")
    }

    companion object {
        // Static fields to hold download info and item, can be set from other parts of the app
        var downloadInfo: MediaInfo? = null
        /**
         * These fields are shared across instances and are never cleared by this class. A later
         * visit reuses the previous values unless they are set again.
         */
        var downloadItem: MediaItem? = null
    }
}
