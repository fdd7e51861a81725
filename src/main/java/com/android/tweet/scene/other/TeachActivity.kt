/*
 * Shows a how-to screen: the layout is inflated by hand, each required child view is looked up in
 * turn, and a missing one throws an error naming its id. onCreate sets the status bar color, fills
 * the step and share texts from string resources parsed as HTML, attaches a PlayerClickListener to
 * the back image and requests an ad for AdSlots.zyFhSlot. The binding is lazy, so whichever call
 * first reads it does the inflation and lookups. A back press sets MainActivity.sceneBackPending
 * and then calls AppExit.exit().
 */
package com.android.tweet.scene.other

import app.adcache.AdSlots
import app.adcache.NativeAdLoader
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.fragment.BaseActivity
import com.android.tweet.scene.MainActivity
import com.tweet.videodownloader.R
import databinding.ActivityTeachBinding
import app.download.PlayerClickListener

class TeachActivity : BaseActivity() {
    val binding: ActivityTeachBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_teach, null, false)
        // Each required child view is looked up in turn; the id being looked up is reported if it is missing
        var id = R.id.img_back
        // A null lookup returns to this label, which skips return@lazy and falls through to the
        // throw with id still holding the failed lookup's id. For example, if img_eg_copy is
        // missing, id is R.id.img_eg_copy and the message names that resource.
        run missingId@{
            val imgBack = ViewBindings.findChildViewById<ImageView>(view, R.id.img_back) ?: return@missingId
            id = R.id.img_eg_copy
            val imgEgCopy = ViewBindings.findChildViewById<ImageView>(view, R.id.img_eg_copy) ?: return@missingId
            id = R.id.share_one
            val shareOne = ViewBindings.findChildViewById<TextView>(view, R.id.share_one) ?: return@missingId
            id = R.id.share_post
            val sharePost = ViewBindings.findChildViewById<ImageView>(view, R.id.share_post) ?: return@missingId
            id = R.id.share_two
            val shareTwo = ViewBindings.findChildViewById<TextView>(view, R.id.share_two) ?: return@missingId
            id = R.id.step_one
            val stepOne = ViewBindings.findChildViewById<TextView>(view, R.id.step_one) ?: return@missingId
            id = R.id.step_three
            val stepThree = ViewBindings.findChildViewById<TextView>(view, R.id.step_three) ?: return@missingId
            id = R.id.step_two
            val stepTwo = ViewBindings.findChildViewById<TextView>(view, R.id.step_two) ?: return@missingId
            id = R.id.tv_copy
            val tvCopy = ViewBindings.findChildViewById<TextView>(view, R.id.tv_copy) ?: return@missingId
            id = R.id.tv_share
            val tvShare = ViewBindings.findChildViewById<TextView>(view, R.id.tv_share) ?: return@missingId
            id = R.id.tv_title
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) ?: return@missingId
            id = R.id.view_action
            val viewAction = ViewBindings.findChildViewById<View>(view, R.id.view_action) ?: return@missingId
            // The arguments are positional, so their order must match the ActivityTeachBinding
            // constructor. Several are TextViews, so swapping two of them would still compile but
            // bind the wrong view.
            return@lazy ActivityTeachBinding(
                view as ConstraintLayout, imgBack, imgEgCopy, shareOne, sharePost, shareTwo, stepOne,
                stepThree, stepTwo, tvCopy, tvShare, tvTitle, viewAction
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getContentView() = binding.root

    /**
     * On API 24 and up, compact mode puts a single line break between block elements. Older
     * releases only have the deprecated one-argument overload.
     */
    fun setHtmlText(textView: TextView, htmlText: String) {
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(htmlText)
        }
        textView.text = result
    }

    companion object {
        const val FLAG_NONE = 0
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        MainActivity.sceneBackPending = true
        AppExit.exit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set status bar color
        setStatusBarColor(window, Color.parseColor("#018BF2"))
        // The first step and the first share line both show the open_twitter string.
        setHtmlText(binding.stepOne, this@TeachActivity.getString(R.string.open_twitter))
        setHtmlText(binding.stepTwo, this@TeachActivity.getString(R.string.click_copy))
        setHtmlText(binding.stepThree, this@TeachActivity.getString(R.string.open_and_paste))
        setHtmlText(binding.shareOne, this@TeachActivity.getString(R.string.open_twitter))
        setHtmlText(binding.shareTwo, this@TeachActivity.getString(R.string.choose_tweet))

        binding.imgBack.setOnClickListener(PlayerClickListener(this))

        // Passing null supplies no result callback, so this screen does nothing when the ad loads
        // or fails.
        NativeAdLoader().loadAd(AdSlots.zyFhSlot, null)
    }

}
