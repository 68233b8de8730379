/*
 * Reads the video extras, gives the video id and start position to the view model, then plays the
 * video in an ExoPlayer that starts by itself once prepared. A player listener keeps the screen on
 * only while playing. It sends Done once, the first time playback reaches its end, unless the
 * extras already marked the video done. onPause stores the current second in the view model before
 * sending PAUSE, so the report carries the latest position. Positions cross this class in seconds,
 * while the player works in milliseconds.
 */
package com.dortefen.vshow.ui.new_ui.train.preview

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.extension.toastShort
import com.dortefen.vshow.databinding.ActivityTrainVideoPreviewBinding

/**
 * Plays one training video (extras from TrainVideoAdapter: PREVIEW_VIDEO, title, position in
 * seconds, id, done) from the watched position, reports the position when paused and marks the
 * video watched when it ends.
 */
class TrainVideoPreviewActivity : VShowActivity<ActivityTrainVideoPreviewBinding>() {

    private val viewModel: TrainVideoPreviewViewModel by viewModels()

    /**
     * Created lazily on first use. playWhenReady makes playback begin as soon as prepare has it
     * ready.
     */
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(this).build().apply { playWhenReady = true }
    }

    /**
     * Starts from the done extra. Once it is true, reaching the end again sends no further Done.
     */
    private var done = false

    override fun observeViewModel() {
    }

    override fun setupView(savedInstanceState: Bundle?) {
        systemBarUiModeLight()
        binding.toolbar.setNavigationOnClickListener { finish() }
        val extras = intent.extras
        val videoUrl = extras?.getString("PREVIEW_VIDEO")
        binding.title.text = extras?.getString("title") ?: "视频预览"
        done = extras?.getBoolean("done") ?: false
        binding.productionPreviewBtnEdit.visibility = View.GONE
        binding.productionPreviewBtnFeedback.visibility = View.GONE
        // A missing or empty URL closes the screen before the player is created or attached.
        if (videoUrl.isNullOrEmpty()) {
            toastShort("视频地址为空")
            finish()
            return
        }
        viewModel.trySendAction(Action.SetVideoId(extras.getString("id") ?: ""))
        // In seconds. An absent extra reads as 0, so playback starts at the beginning.
        val position = extras.getLong("position")
        viewModel.trySendAction(Action.Sync(position))

        binding.productionPreviewPlayer.player = exoPlayer
        exoPlayer.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED && !done) {
                    done = true
                    viewModel.trySendAction(Action.Done)
                }
            }
        })
        // The start time is in milliseconds: a saved position of 75 seconds starts playback at
        // 75000 ms.
        exoPlayer.setMediaItem(MediaItem.fromUri(videoUrl), position * 1000)
        exoPlayer.prepare()
    }

    override fun onPause() {
        super.onPause()
        // The player is attached only after a valid URL is found. This check therefore skips the
        // lazy player when setupView returned early.
        if (binding.productionPreviewPlayer.player != null) {
            exoPlayer.pause()
            // Sync must come before PAUSE, because PAUSE reports whatever position the state
            // holds. For example, 90500 ms becomes 90 seconds.
            viewModel.trySendAction(Action.Sync(exoPlayer.currentPosition / 1000))
            viewModel.trySendAction(Action.PAUSE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Same guard as onPause: releasing only when the player is attached avoids building the
        // lazy player just to release it.
        if (binding.productionPreviewPlayer.player != null) exoPlayer.release()
    }
}
