/*
 * Plays the single media URI passed as the "uri" intent extra, full screen, in an ExoPlayer
 * PlayerView. The player is created and released in lifecycle pairs chosen by API level: onStart
 * and onStop above SDK 23, onResume and onPause at 23 and below. stopPlayer copies position,
 * window index and play-when-ready into fields before releasing, and startPlayer seeks the next
 * player back to them. As a result, playback continues where it stopped when the activity returns.
 * A missing uri shows a failure snackbar and finishes the screen.
 */
package com.android.tweet.scene.view

import android.os.Bundle
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.View.SYSTEM_UI_FLAG_LOW_PROFILE
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.fragment.BaseActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util
import com.google.android.material.snackbar.Snackbar
import com.tweet.videodownloader.R
import databinding.PlayBinding

class PlayActivity : BaseActivity() {

    /**
     * Only player_view is required, and a missing one throws NullPointerException naming its
     * resource. The root must be a FrameLayout for the cast to succeed.
     */
    val binding: PlayBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_play, null, false)
        val playerView = ViewBindings.findChildViewById<PlayerView>(view, R.id.player_view)
        if (playerView == null) {
            val resourceName = view.resources.getResourceName(R.id.player_view)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        PlayBinding(view as FrameLayout, playerView)
    }

    override fun getContentView(): View = binding.root

    private var player: SimpleExoPlayer? = null
    /**
     * These saved playback fields are written by stopPlayer and read by startPlayer. Their
     * defaults make a first start play window 0 from position 0 immediately.
     */
    private var playWhenReady = true
    private var currentWindowIndex = 0
    private var resumePosition = 0L
    /**
     * An empty string means no uri was supplied, and startPlayer treats it as a failure.
     */
    private var uri = ""

    private fun startPlayer() {
        // No player is built on this path, so player stays null.
        if (uri.isEmpty()) {
            Snackbar.make(binding.playerView, getString(R.string.play_failed), Snackbar.LENGTH_SHORT)
                .show()
            finish()
            return
        }
        val exoPlayer = SimpleExoPlayer.Builder(this).build().apply {
            binding.playerView.player = this
            // Passing true resets the position, which the seekTo below then replaces with the
            // saved window index and offset.
            setMediaItems(listOf(MediaItem.fromUri(uri)), true)
            this.playWhenReady = this@PlayActivity.playWhenReady
            seekTo(this@PlayActivity.currentWindowIndex, resumePosition)
            // prepare comes last so the seek and play-when-ready values are already set when
            // loading begins.
            prepare()
        }
        player = exoPlayer
    }

    private fun stopPlayer() {
        player?.run {
            // State is copied out before release so the next startPlayer can seek back to it.
            resumePosition = currentPosition
            this@PlayActivity.currentWindowIndex = currentWindowIndex
            this@PlayActivity.playWhenReady = playWhenReady
            release()
        }
        // Clearing the reference lets onResume on newer APIs see no player and build a new one,
        // and it makes repeated calls do nothing.
        player = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A missing extra becomes an empty string, which startPlayer rejects.
        uri = intent.getStringExtra("uri") ?: ""
    }

    override fun onStart() {
        super.onStart()
        // Above SDK 23 the player lives from onStart to onStop, so it exists whenever the activity
        // is visible, even while paused.
        if (Util.SDK_INT > 23) {
            startPlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        // The immersive flags are reapplied on every resume, hiding the status and navigation
        // bars.
        binding.playerView.systemUiVisibility = SYSTEM_UI_FLAG_LOW_PROFILE or
                SYSTEM_UI_FLAG_FULLSCREEN or
                SYSTEM_UI_FLAG_LAYOUT_STABLE or
                SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // On newer APIs this only starts a player when onStart did not create one, so a second
        // player is never built over a live one; a screen already closing (no uri) is not retried.
        if (!isFinishing && (Util.SDK_INT <= 23 || player == null)) {
            startPlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        // At SDK 23 and below, release happens at pause, matching creation in onResume.
        if (Util.SDK_INT <= 23) {
            stopPlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            stopPlayer()
        }
    }
}
