/*
 * Plays a looping video from a URL passed in the launching intent, together with an id, in an
 * ExoPlayer with no on-screen controls. setupView reads both extras, builds the player, then sends
 * the URL and id and a start action to FlowViewModel; if either extra is missing it shows a toast
 * and finishes instead. Each emitted state reloads the player with its flowVideo, and events
 * either show a toast or stop the player and finish. The back key and a long press both open a
 * confirm dialog whose positive button sends the stop action.
 */
package com.dortefen.vshow.ui.feature.flow

import android.os.Bundle
import android.view.KeyEvent
import android.net.Uri
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.extension.toastShort
import com.dortefen.vshow.databinding.ActivityFlowBinding
import resources.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FlowActivity : VShowActivity<ActivityFlowBinding>() {

    companion object {

        /**
         * Intent extra keys that the launcher must fill; setupView treats an empty URL or a
         * missing id as no flow info.
         */
        const val KEY_FLOW_VIDEO = "FLOW_VIDEO"

        const val KEY_FLOW_ID = "FLOW_ID"
    }

    private lateinit var flowVideoPlayer: ExoPlayer

    private val viewModel by viewModels<FlowViewModel>()

    /**
     * Called for every emitted state, so each emission replaces the media item and prepares it
     * again; playWhenReady starts playback as soon as preparation completes.
     */
    private fun initFlowVideoPlayer(link: String) {
        flowVideoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        val mediaItem = MediaItem.fromUri(Uri.parse(link))
        flowVideoPlayer.setMediaItem(mediaItem)
        flowVideoPlayer.playWhenReady = true
        flowVideoPlayer.prepare()
    }

    private fun showStopFlowDialog() {
        AlertDialog.Builder(this)
            .setTitle("关闭直播")
            .setMessage("确定关闭直播吗？")
            .setPositiveButton("确认") { _, _ ->
                // The player stops and the activity finishes only when the resulting
                // StopFlowEvent arrives.
                viewModel.trySendAction(FlowAction.Internal.StopFlowAction)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    override fun observeViewModel() {

    }

    override fun onDestroy() {
        // The player is assigned in setupView and released only here, after any stop done by the
        // StopFlowEvent path.
        flowVideoPlayer.release()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            showStopFlowDialog()
            // The back key is not passed to super, so the dialog is shown in place of the default
            // handling.
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        val flowVideo = intent.getStringExtra(KEY_FLOW_VIDEO)
        // -1 marks a missing id and is rejected below together with a null or empty URL.
        val flowID = intent.getIntExtra(KEY_FLOW_ID, -1)
        flowVideoPlayer = ExoPlayer.Builder(this).build()
        binding.player.player = flowVideoPlayer
        binding.player.useController = false
        binding.player.setOnLongClickListener {
            showStopFlowDialog()
            true
        }

        // Even after finish, the code below still runs and attaches the observers; no actions are
        // sent in that branch.
        if (flowVideo.isNullOrEmpty() || flowID == -1) {
            toastShort(R.string.vshow_toast_no_flow_info)
            finish()
        } else {
            viewModel.trySendAction(FlowAction.SetFlowVideoAction(flowVideo, flowID))
            viewModel.trySendAction(FlowAction.Internal.StartFlowAction)
        }

        // Collection is tied to lifecycleScope, so it is cancelled when the activity is destroyed.
        viewModel.stateFlow
            .onEach {

                try {
                    initFlowVideoPlayer(it.flowVideo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            .launchIn(lifecycleScope)

        viewModel.eventFlow
            .onEach {
                when (it) {
                    is FlowEvent.ContentMessageEvent -> this@FlowActivity.toastShort(it.message)
                    FlowEvent.StopFlowEvent -> {
                        // The player is stopped before finish, and it is released later in
                        // onDestroy.
                        flowVideoPlayer.stop()
                        finish()
                    }
                }

            }
            .launchIn(lifecycleScope)
    }
}
