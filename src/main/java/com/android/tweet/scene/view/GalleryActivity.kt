/*
 * Shows the video list held by MediaStoreHelper in a three-column grid, or an empty-state group
 * when that list is empty. The binding is built lazily on first access, which inflates the layout
 * and checks each required child; getContentView and onCreate both read it, so whichever runs
 * first triggers inflation. onCreate wires the back image and reads the video list once under the
 * media map's lock. It then hands that same list to both the adapter and the item click handler.
 * Back navigation sets a flag on MainActivity before the default handling.
 */
package com.android.tweet.scene.view

import app.adcache.AdSlots
import app.adcache.NativeAdLoader
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.fragment.BaseActivity
import com.android.tweet.scene.MainActivity
import com.tweet.videodownloader.R
import databinding.GalleryBinding
import media.MediaStoreHelper
import ui.GalleryAdapter
import ui.GalleryItemClick

class GalleryActivity : BaseActivity() {

    companion object {
        const val defaultValue = 0
    }

    /**
     * The layout is inflated with a null parent. For example, if tv_empty is absent, missingId was
     * last set to R.id.tv_empty, so the exception names that resource even though the earlier
     * children were found.
     */
    val binding: GalleryBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_gallery, null, false)
        // Bind every required child; the id tried last is the one reported as missing
        var missingId = R.id.group_empty
        val groupEmpty = ViewBindings.findChildViewById<Group>(view, R.id.group_empty)
        if (groupEmpty != null) {
            missingId = R.id.img_back
            val imgBack = ViewBindings.findChildViewById<ImageView>(view, R.id.img_back)
            if (imgBack != null) {
                missingId = R.id.img_empty
                val imgEmpty = ViewBindings.findChildViewById<ImageView>(view, R.id.img_empty)
                if (imgEmpty != null) {
                    missingId = R.id.recycler_view
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                    if (recyclerView != null) {
                        missingId = R.id.tv_empty
                        val tvEmpty = ViewBindings.findChildViewById<TextView>(view, R.id.tv_empty)
                        if (tvEmpty != null) {
                            missingId = R.id.tv_title
                            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                            if (tvTitle != null) {
                                missingId = R.id.view_action
                                val viewAction = ViewBindings.findChildViewById<View>(view, R.id.view_action)
                                if (viewAction != null) {
                                    // The cast assumes the layout root is a ConstraintLayout; any
                                    // other root type fails here with ClassCastException rather
                                    // than the missing-view message.
                                    return@lazy GalleryBinding(
                                        view as ConstraintLayout, groupEmpty, imgBack, imgEmpty,
                                        recyclerView, tvEmpty, tvTitle, viewAction
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getContentView(): View = binding.root

    override fun onBackPressed() {
        // The flag is set before super so it is already true when the default back handling runs.
        MainActivity.sceneBackPending = true
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(window, Color.parseColor("#018BF2"))
        binding.imgBack.setOnClickListener(BackClickListener(this))

        // Only the read of the list is done under MediaStoreHelper.mediaMap's lock. The same reference is
        // then used by the adapter and the click handler outside the lock.
        val videos = synchronized(MediaStoreHelper.mediaMap) { MediaStoreHelper.videos }
        // With an empty list, only the empty-state group is shown, and the RecyclerView is left
        // with no layout manager or adapter.
        if (videos.isEmpty()) binding.groupEmpty.visibility = View.VISIBLE else {
            binding.groupEmpty.visibility = View.GONE

            binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
            // Adapter and click handler get the same list reference, so grid position n refers to
            // videos[n] in both.
            binding.recyclerView.adapter = GalleryAdapter(this, videos).apply {
                onItemClick = GalleryItemClick(this@GalleryActivity, videos)
            }
        }
        // This runs whether or not the list was empty, so an ad load for the back slot is
        // requested on every creation of this screen.
        NativeAdLoader().loadAd(AdSlots.ckBackSlot, null)
    }
}
