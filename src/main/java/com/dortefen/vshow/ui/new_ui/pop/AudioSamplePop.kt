/*
 * A bottom sheet that plays two audio samples from URLs, one at a time, and has a button that
 * closes it and runs a callback. Each sample row calls togglePlayback, which pauses, resumes or
 * starts a fresh MediaPlayer depending on whether the tapped URL matches currentPlayingUrl and
 * whether the player is playing. Only one MediaPlayer exists at a time. stopPlayback releases it,
 * clears the URL and resets both icons, and it runs on completion, on error, on the button and on
 * dismissal. ivPlay1 and ivPlay2 are looked up in onCreate, so icon updates made before then
 * change nothing.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import resources.R
import java.io.IOException

@SuppressLint("ViewConstructor")
class AudioSamplePop(context: Context, private val audioSampleFirst: String, private val audioSampleSecond: String, private val onButtonClick: () -> Unit,) : BottomPopupView(context) {
    /**
     * The single shared player, null when nothing is loaded; startPlayback replaces it and
     * stopPlayback clears it.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * URL of the loaded sample, which togglePlayback compares to choose pause, resume or restart;
     * it is set as soon as prepareAsync is requested, before preparation finishes.
     */
    private var currentPlayingUrl: String? = null
    private var ivPlay1: ImageView ? = null
    private var ivPlay2: ImageView ? = null

    /**
     * @desc: 暂停播放
     * @param: [audioIndex]
     * @return: void
     **/
    private fun pausePlayback(audioIndex: Int) {
        // Acts only while playing, so calling it when already paused leaves the player and icon
        // untouched.
        mediaPlayer?.takeIf { it.isPlaying }?.let {
            it.pause()
            updatePlayIcon(audioIndex, false)
        }
    }

    /**
     * @desc: 继续播放
     * @param: [audioIndex]
     * @return: void
     **/
    private fun resumePlayback(audioIndex: Int) {
        // Acts only while not playing, so a second call does not restart or re-set the icon.
        mediaPlayer?.takeIf { !it.isPlaying }?.let {
            it.start()
            updatePlayIcon(audioIndex, true)
        }
    }

    /**
     * @desc: 开始播放
     * @param: [url, audioIndex]
     * @return: void
     **/
    private fun startPlayback(url: String, audioIndex: Int) {
        try {
            // 释放旧的 mediaPlayer 如果存在
            mediaPlayer?.release()

            // prepareAsync returns at once; playback starts and the icon switches to playing only
            // inside the prepared listener.
            mediaPlayer = MediaPlayer().apply {
                setDataSource(url)
                setOnPreparedListener {
                    start()
                    updatePlayIcon(audioIndex, true)
                }
                setOnCompletionListener { stopPlayback() }
                // On a player error, stopPlayback releases the failed player and resets both icons
                // to paused.
                setOnErrorListener { _, _, _ ->
                    stopPlayback()
                    false // 返回false，让onCompletionListener被调用（如果适用）
                }
                prepareAsync()
            }
            currentPlayingUrl = url
        } catch (e: IOException) {
            e.printStackTrace()
            // 可以在这里处理IO异常，比如提示用户
            stopPlayback() // 清理资源
        }
    }

    /**
     * @desc: 停止播放
     * @param: []
     * @return: void
     **/
    private fun stopPlayback() {
        mediaPlayer?.let {
            // isPlaying and stop can throw in some player states; catching here lets release still
            // run.
            try {
                if (it.isPlaying) {
                    it.stop()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            it.release()
        }
        mediaPlayer = null
        currentPlayingUrl = null
        // Both rows are reset because stopPlayback does not track which row was playing.
        updatePlayIcon(1, false)
        updatePlayIcon(2, false)
    }

    /**
     * @desc: 播放/暂停过程中的逻辑转换
     * @param: [audioUrl, audioIndex]
     * @return: void
     **/
    private fun togglePlayback(audioUrl: String, audioIndex: Int) {
        // An empty URL is ignored: no player is created and the icon does not change.
        if (audioUrl.isEmpty()) return

        // Example: tapping row 1 while it plays pauses it, tapping row 1 again resumes it, and
        // tapping row 2 meanwhile falls to the else branch and stops row 1 before starting row 2.
        val isCurrentPlayingSameAndPlaying = currentPlayingUrl == audioUrl && mediaPlayer?.isPlaying == true
        // With a null player, the safe call yields null, which is not false, so a matching URL
        // with no player falls through to the else branch.
        val isCurrentPlayingSameAndPaused = currentPlayingUrl == audioUrl && mediaPlayer?.isPlaying == false

        when {
            isCurrentPlayingSameAndPlaying -> pausePlayback(audioIndex)
            isCurrentPlayingSameAndPaused -> resumePlayback(audioIndex)
            else -> {
                // 切换到新的音乐源，先停止旧的（如果存在）
                if (currentPlayingUrl != audioUrl) { // 确保不是因为错误状态导致重复停止
                    stopPlayback()
                }
                startPlayback(audioUrl, audioIndex)
            }
        }
    }

    /**
     * @desc: 更新音频播放icon
     * @param: [audioIndex, isPlaying]
     * @return: void
     **/
    private fun updatePlayIcon(audioIndex: Int, isPlaying: Boolean) {
        // Indexes other than 1 and 2 update nothing.
        val imageViewToUpdate = when (audioIndex) {
            1 -> ivPlay1
            2 -> ivPlay2
            else -> null
        }
        imageViewToUpdate?.setImageResource(if (isPlaying) R.drawable.ic_audio_playing else R.drawable.ic_audio_paused)
    }

    override fun getImplLayoutId(): Int = R.layout.pop_audio_sample

    /**
     * Views are looked up here, after the layout from getImplLayoutId has been inflated.
     */
    override fun onCreate() {
        super.onCreate()
        ivPlay1 = findViewById<ImageView>(R.id.iv_play1)
        ivPlay2 = findViewById<ImageView>(R.id.iv_play2)
        val llAudio1 = findViewById<LinearLayout>(R.id.ll_audio1)
        val llAudio2 = findViewById<LinearLayout>(R.id.ll_audio2)
        val tvCancel = findViewById<TextView>(R.id.tv_sample_button)

        // 设置点击监听器
        llAudio1?.setOnAntiFastClickListener {
            togglePlayback(audioSampleFirst, 1)
        }

        llAudio2?.setOnAntiFastClickListener {
            togglePlayback(audioSampleSecond, 2)
        }
        // Playback is stopped before the sheet is dismissed, and the caller's callback runs last.
        tvCancel?.setOnAntiFastClickListener {
            stopPlayback()
            dismiss()
            onButtonClick()
        }
    }

    /**
     * Dismissal by any route, such as an outside tap or back press, also releases the player.
     */
    override fun onDismiss() {
        super.onDismiss()
        // 确保在弹窗关闭时释放资源
        stopPlayback()
    }
}
