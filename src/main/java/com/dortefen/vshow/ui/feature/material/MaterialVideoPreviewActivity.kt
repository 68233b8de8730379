/*
 * Plays one video, given as a URI string in an intent extra, in a media3 player view with a
 * trimmed controller. The player is created lazily on first use in setupView and released in
 * onDestroy. onPause pauses it and nothing resumes it afterwards, so playback continues only when
 * the user presses play. A listener keeps the screen awake while playback runs, and when a video
 * ends it returns to the start in a paused state. A missing or empty URI closes the activity with
 * a toast.
 */
package com.dortefen.vshow.ui.feature.material

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.R
import app.resources3.R2
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.extension.toastShort
import com.dortefen.vshow.databinding.ActivityMaterialVideoPreviewBinding

/**
 * Opt-in is required because several media3 player-view and controller calls used here are marked
 * unstable.
 */
@UnstableApi
class MaterialVideoPreviewActivity : VShowActivity<ActivityMaterialVideoPreviewBinding>() {

    /**
     * Built on first access. Decoder fallback lets it try another decoder if the first one fails
     * to initialise, and playWhenReady makes it start as soon as it is prepared.
     */
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(this)
            .setMediaSourceFactory(DefaultMediaSourceFactory(this))
            .setRenderersFactory(DefaultRenderersFactory(this).apply { setEnableDecoderFallback(true) })
            .build().apply {
                playWhenReady = true
            }
    }
    private var playerListener: Player.Listener? = null

    companion object {
        const val KEY_PREVIEW_VIDEO = "PREVIEW_VIDEO"
        const val KEY_VIDEO_TITLE = "VIDEO_TITLE"
    }

    override fun observeViewModel() {
    }

    /**
     * Releasing the player frees its resources, and it must not be used after this. The
     * keep-screen-on flag is cleared here as well as in onPause.
     */
    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.release()
        clearKeepScreenOn()
    }

    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
        clearKeepScreenOn()
    }

    private fun setKeepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun clearKeepScreenOn() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        systemBarUiModeLight()
        ViewCompat.setOnApplyWindowInsetsListener(binding.llContainer) { view, insets ->
            val type = WindowInsetsCompat.Type.systemBars()
            val bars = insets.getInsets(type)
            view.updatePadding(left = bars.left, right = bars.right, bottom = bars.bottom, top = 0)
            WindowInsetsCompat.CONSUMED
        }

        binding.productionPreviewPlayer.apply {
            player = exoPlayer
            setShowPreviousButton(false)
            setShowNextButton(false)
            setShowRewindButton(false)
            setShowFastForwardButton(false)
            useController = true
            setControllerAutoShow(false)
            // The controller stays hidden until tapped and hides again after 1.5 seconds.
            setControllerShowTimeoutMs(1500)
            setControllerAnimationEnabled(false)
            setShutterBackgroundColor(Color.TRANSPARENT)
            id = View.generateViewId()
            // Hides the settings button and keeps the progress bar enabled so the user can seek;
            // both lookups tolerate a layout without these views.
            findViewById<View?>(R.id.exo_settings)?.visibility = View.GONE
            findViewById<DefaultTimeBar?>(R.id.exo_progress)?.isEnabled = true
        }

        binding.toolbar.setNavigationOnClickListener { finish() }

        val previewVideo = intent.extras?.getString(KEY_PREVIEW_VIDEO)
        val title = intent.extras?.getString(KEY_VIDEO_TITLE) ?: "视频预览"
        binding.title.text = title

        if (previewVideo.isNullOrEmpty()) {
            toastShort(R2.string.previewVideoEmpty)
            finish()
            return
        }

        val uri = Uri.parse(previewVideo)
        // Screen-on follows isPlaying, so buffering and pauses let the screen sleep again.
        playerListener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                if (isPlaying) setKeepScreenOn() else clearKeepScreenOn()
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // Rewind and stay paused once playback ends
                if (playbackState == Player.STATE_ENDED) {
                    exoPlayer.seekTo(0)
                    exoPlayer.playWhenReady = false
                }
            }
        }

        exoPlayer.addListener(playerListener!!)
        exoPlayer.setMediaItem(MediaItem.fromUri(uri))
        // Starts loading the media; because playWhenReady was set on the builder, playback begins
        // once enough is buffered.
        exoPlayer.prepare()
    }
}
