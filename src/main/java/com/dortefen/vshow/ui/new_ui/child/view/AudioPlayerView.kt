/*
 * Compact audio player row: a play/pause button and a seek bar drive one MediaPlayer that streams
 * from a URL. setAudioUrl tears down any previous player and prepares a new one asynchronously,
 * and the button stays disabled until the prepared callback sets the seek bar range to the track
 * duration. Tapping the button toggles start and pause, and starting also schedules a one-second
 * task that posts the current position back to the seek bar. User drags on the seek bar seek the
 * player. Errors, completion and release all put the play icon back, and detaching from the window
 * also releases the player and shuts the executor down.
 */
package com.dortefen.vshow.ui.new_ui.child.view

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast
import resources.R
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class AudioPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    
    private var mediaPlayer: MediaPlayer? = null
    private var playButton: ImageView? = null
    private var seekBar: SeekBar? = null
    private var updateTask: Runnable? = null
    /**
     * A single background thread that only times the position refreshes; the refresh itself is
     * posted back to the view's thread.
     */
    private var executor = Executors.newSingleThreadScheduledExecutor()
    private var audioUrl: String? = null
    
    init {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.layout_audio_player, this, true)
        
        // 设置布局参数
        orientation = HORIZONTAL
        gravity = android.view.Gravity.CENTER_VERTICAL
        setPadding(16, 8, 16, 8)
        
        // 初始化控件
        playButton = findViewById(R.id.btn_play_pause)
        seekBar = findViewById(R.id.seek_bar)
        
        // 设置播放/暂停按钮点击事件
        playButton?.setOnClickListener {
            togglePlayback()
        }
        
        // 设置进度条拖动事件
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek the player. Progress set by the periodic refresh or on
                // completion also fires this listener, with fromUser false, and must not move
                // playback. Units are milliseconds, matching the seek bar max taken from the
                // duration.
                if (fromUser) {
                    mediaPlayer?.seekTo(progress)
                }
            }
            
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
    
    /**
     * 设置或更新音频URL，并初始化播放器
     * @param url 音频URL
     */
    fun setAudioUrl(url: String) {
        this.audioUrl = url
        initializePlayer()
    }
    
    private fun initializePlayer() {
        // Releasing first means a second setAudioUrl call does not leave the old player alive.
        // With a null url, the view ends with no player and a disabled button.
        releasePlayer()
        
        audioUrl?.let { url ->
            try {
                mediaPlayer = MediaPlayer().apply {
                    setDataSource(url)
                    // The listeners are attached before prepareAsync, so the prepared callback
                    // cannot be missed.
                    setOnPreparedListener { onPlayerPrepared() }
                    setOnCompletionListener { onPlaybackCompleted() }
                    setOnErrorListener { _, what, extra ->
                        Toast.makeText(context, "播放错误: $what, $extra", Toast.LENGTH_SHORT).show()
                        playButton?.isEnabled = true

                        playButton?.setImageResource(R.drawable.bee_ic_play)
                        // Returning false tells MediaPlayer the error was not handled, so it then
                        // calls the completion listener, which resets the seek bar to 0.
                        false
                    }
                    prepareAsync()
                }
                
                // 在准备完成前禁用播放按钮
                playButton?.isEnabled = false

            } catch (e: IOException) {
                // setDataSource can throw IOException. The message is shown and the button is
                // re-enabled with the play icon.
                Toast.makeText(context, "无法加载音频: ${e.message}", Toast.LENGTH_SHORT).show()
                playButton?.isEnabled = true

                playButton?.setImageResource(R.drawable.bee_ic_play)
            }
        }
    }
    
    private fun onPlayerPrepared() {
        // duration is in milliseconds, so one seek bar step is one millisecond; for example, a
        // 3-minute track gives max 180000.
        mediaPlayer?.let { player ->
            seekBar?.max = player.duration
            playButton?.isEnabled = true

            playButton?.setImageResource(R.drawable.bee_ic_play)
        }
    }
    
    private fun onPlaybackCompleted() {
        playButton?.setImageResource(R.drawable.bee_ic_play)

        // Rewinds the bar to the start once playback ends.
        seekBar?.progress = 0
        stopProgressUpdates()
    }
    
    private fun releasePlayer() {
        stopProgressUpdates()
        mediaPlayer?.release()
        mediaPlayer = null
        // The button stays disabled until the prepared callback, the error listener or the
        // IOException branch in initializePlayer enables it again.
        playButton?.isEnabled = false

        playButton?.setImageResource(R.drawable.bee_ic_play)
    }
    
    private fun togglePlayback() {
        // Does nothing before setAudioUrl or after release, when mediaPlayer is null.
        mediaPlayer?.let { player ->
            if (player.isPlaying) {
                player.pause()
                playButton?.setImageResource(R.drawable.bee_ic_play)
                stopProgressUpdates()
            } else {
                player.start()
                playButton?.setImageResource(R.drawable.bee_ic_pause)

                startProgressUpdates()
            }
        }
    }
    
    private fun startProgressUpdates() {
        val task = Runnable {
            // The scheduled task runs on the executor thread, so it posts to the view's UI thread
            // before touching the player and seek bar. A paused player leaves the bar where it is.
            post {
                mediaPlayer?.let { player ->
                    if (player.isPlaying) {
                        val currentPosition = player.currentPosition
                        seekBar?.progress = currentPosition
                    }
                }
            }
        }
        updateTask = task
        
        if (executor.isShutdown) {
            executor = Executors.newSingleThreadScheduledExecutor()
        }
        // The task runs at once and then every second, so the bar advances in one-second steps.
        executor.scheduleAtFixedRate(task, 0, 1, TimeUnit.SECONDS)
    }
    
    private fun stopProgressUpdates() {
    }
    
    // 当View被移除时释放资源
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releasePlayer()
        // After shutdown the executor rejects new tasks, so starting progress updates on this view
        // afterwards creates a new executor.
        executor.shutdown()
    }
    
    /**
     * 释放当前的播放器资源
     */
    fun releaseCurrentPlayer() {
        // Public entry point for stopping and freeing playback without detaching the view; playing
        // again needs a new setAudioUrl call.
        releasePlayer()
    }
}
