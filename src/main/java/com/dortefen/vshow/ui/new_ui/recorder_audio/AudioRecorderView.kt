/*
 * Records a short voice clip, uploads it and lets the user preview the uploaded copy, all inside
 * one vertical layout. Tapping record starts a MediaRecorder that writes AAC into the app cache. A
 * main-looper Handler ticks a countdown and posts an automatic stop at the maximum duration.
 * Stopping checks the minimum duration, uploads the file through AudioUploader, and on success
 * builds a RecordedAudio and switches to preview, where MediaPlayer streams the uploaded URL. The
 * isRecording and isPlaying flags, the Handler and the recorder and player instances are shared by
 * every path, so each exit route clears its Runnables and releases its media object.
 */
package com.dortefen.vshow.ui.new_ui.recorder_audio

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import resources.R
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Inflates its own layout in init, so every lateinit view exists before any public setter runs.
 * The current mode is not stored as a RecordState; it follows from the flags and from which layout
 * updateUI last made visible.
 */
class AudioRecorderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * onCheckPermission is invoked when record is tapped without RECORD_AUDIO. onRecordFailed
     * carries a user-facing message for init, too-short, upload, playback and cancel cases.
     * onRetry has an empty default, so implementers may leave it out.
     */
    interface OnRecordCompleteListener {
        fun onCheckPermission()
        fun onRecordComplete(audio: RecordedAudio)
        fun onRecordFailed(error: String)
        fun onPermissionDenied()
        fun onRetry() {}
    }

    /**
     * Selects which layout group updateUI shows. UPLOADING reuses the idle layout with the record
     * button hidden, so no new recording can start while an upload is in flight.
     */
    enum class RecordState {
        IDLE, RECORDING, UPLOADING, PREVIEW
    }

    // UI组件
    private lateinit var btnRecord: ImageView
    private lateinit var tvRecordHint: TextView
    private lateinit var tvRecordTime: TextView
    private lateinit var progressBar: CircularProgressIndicator
    private lateinit var layoutRecording: View
    private lateinit var layoutIdle: View
    private lateinit var layoutPreview: View
    private lateinit var btnPlay: ImageView
    private lateinit var btnRetry: TextView
    private lateinit var progressPreview: ProgressBar
    private lateinit var btnCancel: TextView
    private lateinit var btnEnd: TextView
    private lateinit var tvCurrentPlayTime: TextView
    private lateinit var tvMaxTime: TextView

    // 数据
    private var mediaRecorder: MediaRecorder? = null
    private var mediaPlayer: MediaPlayer? = null
    private var recordFile: File? = null
    /**
     * Assigned only after a successful upload. Its presence gates togglePlayback and
     * resumePlaybackIfPaused.
     */
    private var recordedAudio: RecordedAudio? = null
    /**
     * Makes start, stop and cancel ignore repeated calls. Clearing it also ends the tick loop,
     * because updateTimeRunnable re-posts itself only while it is true.
     */
    private var isRecording = false
    private var isPlaying = false

    // 资源管理
    private val audioUploader by lazy { AudioUploader(context) }

    // 配置参数
    private var minDurationSeconds = 1
    private var maxDurationSeconds = 60
    /**
     * Bound to the main looper, so every Runnable below touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Wall-clock start in milliseconds. 0 means no active recording, which updateRecordingTime and
     * stopRecording treat as nothing elapsed.
     */
    private var recordStartTime = 0L
    private var currentDuration = 0L

    // 监听器
    private var onRecordCompleteListener: OnRecordCompleteListener? = null

    // Runnable任务
    private val updateTimeRunnable = object : Runnable {
        // Runs every 100 ms while recording, so the countdown text changes at most ten times a
        // second.
        override fun run() {
            if (isRecording) {
                updateRecordingTime()
                handler.postDelayed(this, 100)
            }
        }
    }

    /**
     * Posted with the maximum duration as its delay. The isRecording check turns a late run into a
     * no-op after a manual stop or cancel.
     */
    private val stopRecordingRunnable = Runnable {
        if (isRecording) {
            stopRecording()
        }
    }

    /**
     * Stops re-posting itself once the view flag clears or the player is released, so stopPlayback
     * ends the loop even if a tick is already queued.
     */
    private val updatePlayTimeRunnable = object : Runnable {
        override fun run() {
            if (isPlaying && mediaPlayer != null) {
                updatePlaybackTime()
                handler.postDelayed(this, 100)
            }
        }
    }

    /**
     * initView has to run here because updateUI and the public setters dereference every lateinit
     * view.
     */
    init {
        orientation = VERTICAL
        initView()
    }

    /**
     * stop() can throw when too little audio was captured; the catch logs it and resets. Cancellation is
     * reported through onRecordFailed, not a separate callback.
     */
    private fun cancelRecording() {
        // When nothing is recording, a cancel tap or cleanup returns here and leaves any preview
        // clip and its file untouched.
        if (!isRecording) return

        try {
            // If stop throws, mediaRecorder is still set, so resetRecording in the catch releases
            // it and deletes the partial file.
            mediaRecorder?.apply {
                stop()
                release()
            }
            mediaRecorder = null

            isRecording = false
            // Both Runnables are removed so no further countdown tick or auto-stop fires into the
            // idle state.
            handler.removeCallbacks(updateTimeRunnable)
            handler.removeCallbacks(stopRecordingRunnable)

            recordStartTime = 0L
            currentDuration = 0L

            // 删除录音文件
            deleteRecordFile()

            updateUI(RecordState.IDLE)
            onRecordCompleteListener?.onRecordFailed("用户取消")

            Log.d("AudioRecorderView", "cancelRecording: recordStartTime=$recordStartTime, currentDuration=$currentDuration")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("AudioRecorderView", "cancelRecording: exception=${e.message}")
            resetRecording()
        }
    }

    private fun checkPermission(): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Names files by the current time in milliseconds under externalCacheDir/audio_records. A
     * failing mkdirs becomes an IOException, which startRecording reports as an initialisation
     * failure.
     */
    private fun createRecordFile(): File {
        // 使用应用私有缓存目录，无需存储权限
        val cacheDir = File(context.externalCacheDir, "audio_records")
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw IOException("无法创建录音目录: ${cacheDir.absolutePath}")
        }
        return File(cacheDir, "record_${System.currentTimeMillis()}.aac")
    }

    /**
     * Nulls the reference even when the file is already gone, so repeated calls are harmless. The
     * result of delete is ignored.
     */
    private fun deleteRecordFile() {
        recordFile?.let {
            if (it.exists()) {
                it.delete()
            }
        }
        recordFile = null
    }

    @SuppressLint("DefaultLocale")
    private fun formatTime(milliseconds: Int): String {
        val totalSeconds = milliseconds / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * Called once from init. setupClickListeners and the first updateUI depend on every
     * findViewById below having succeeded.
     */
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_audio_recorder, this, true)

        // 初始化UI组件
        btnRecord = findViewById(R.id.btn_record)
        tvRecordHint = findViewById(R.id.tv_record_hint)
        tvRecordTime = findViewById(R.id.tv_record_time)
        progressBar = findViewById(R.id.progress_bar)

        layoutRecording = findViewById(R.id.layout_recording)
        layoutIdle = findViewById(R.id.layout_idle)
        layoutPreview = findViewById(R.id.layout_preview)

        btnPlay = findViewById(R.id.btn_play)
        btnRetry = findViewById(R.id.btn_retry)
        progressPreview = findViewById(R.id.progress_preview)

        btnCancel = findViewById(R.id.btn_cancel)
        btnEnd = findViewById(R.id.btn_end)

        tvCurrentPlayTime = findViewById(R.id.tv_current_play_time)
        tvMaxTime = findViewById(R.id.tv_max_time)

        // 设置点击事件
        setupClickListeners()

        // 初始状态
        updateUI(RecordState.IDLE)
    }

    /**
     * Unlike stopPlayback, it keeps the MediaPlayer, its position and the progress bar, so
     * resumePlaybackIfPaused can call start on the same instance.
     */
    private fun pausePlayback() {
        handler.removeCallbacks(updatePlayTimeRunnable)
        mediaPlayer?.apply {
            try {
                // Inside apply, isPlaying resolves to the MediaPlayer's own state, not the view's
                // flag, which is set separately after the block.
                if (isPlaying) {
                    pause()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        isPlaying = false
        btnPlay.setImageResource(R.drawable.ic_audio_play)
        // 不清理进度条
    }

    /**
     * Failure path shared by start, stop and cancel. It releases the recorder without calling
     * stop, since stop may be what failed. A still-pending stopRecordingRunnable becomes a no-op
     * once isRecording is false.
     */
    private fun resetRecording() {
        isRecording = false
        handler.removeCallbacks(updateTimeRunnable)
        mediaRecorder?.release()
        mediaRecorder = null
        stopPlayback()
        deleteRecordFile()
        recordedAudio = null
        recordStartTime = 0L
        currentDuration = 0L
        updateUI(RecordState.IDLE)
        Log.d("AudioRecorderView", "resetRecording: recordStartTime=$recordStartTime, currentDuration=$currentDuration")
    }

    /**
     * 重置到初始状态
     */
    private fun resetToIdle() {
        // Triggered by retry. It discards the uploaded clip reference and the local file, so the
        // next tap starts a fresh recording.
        stopPlayback()
        deleteRecordFile()
        recordedAudio = null
        handler.removeCallbacks(updateTimeRunnable)
        recordStartTime = 0L
        currentDuration = 0L
        updateUI(RecordState.IDLE)
        Log.d("AudioRecorderView", "resetToIdle: recordStartTime=$recordStartTime, currentDuration=$currentDuration")
    }

    private fun setupClickListeners() {
        btnRecord.setOnAntiFastClickListener {
            // Without RECORD_AUDIO, recording does not start; the host handles the request, and
            // the user has to tap again after the grant.
            if (checkPermission()) {
                startRecording()
            } else {
                onRecordCompleteListener?.onCheckPermission()
            }
        }

        btnCancel.setOnAntiFastClickListener {
            cancelRecording()
        }

        btnPlay.setOnAntiFastClickListener {
            togglePlayback()
        }

        btnRetry.setOnAntiFastClickListener {
            // The host is notified before the local clip, file and preview state are discarded.
            onRecordCompleteListener?.onRetry()
            resetToIdle()
        }

        btnEnd.setOnAntiFastClickListener {
            stopRecording()
        }
    }

    private fun showPreview() {
        recordedAudio?.let {
            // The preview bar counts tenths of a second. A 12.5 s clip gives max 125 and a total
            // label of formatTime(12500) = "00:12".
            progressPreview.max = (it.duration * 10).toInt()
            progressPreview.progress = 0
            tvMaxTime.text = formatTime((it.duration * 1000).toInt())
            tvCurrentPlayTime.text = "00:00"
            updateUI(RecordState.PREVIEW)
        }
        // Set after the let, so the retry button is shown even when recordedAudio is null.
        btnRetry.visibility = VISIBLE
        btnCancel.visibility = GONE
    }

    /**
     * Streams the uploaded URL rather than the local file. prepareAsync returns at once, so
     * playback, the pause icon and the progress loop begin only in the prepared callback.
     */
    private fun startPlayback(audioUrl: String) {
        try {
            // Releases any previous player before a new one is created, so only one instance is
            // held at a time.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer().apply {
                setDataSource(audioUrl)
                setOnCompletionListener {
                    stopPlayback()
                }
                setOnErrorListener { _, _, _ ->
                    stopPlayback()
                    false
                }
                setOnPreparedListener {
                    start()
                    // The label is needed because an unlabelled isPlaying inside apply would name
                    // the MediaPlayer's read-only property.
                    this@AudioRecorderView.isPlaying = true
                    btnPlay.setImageResource(R.drawable.ic_audio_pause)
                    handler.post(updatePlayTimeRunnable)
                }
                prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onRecordCompleteListener?.onRecordFailed("播放失败: ${e.message}")
        }
    }

    /**
     * Configures 44.1 kHz AAC at 128 kbps in an ADTS stream, which matches the .aac file name.
     * MediaRecorder requires source, format and encoder to be set in this order before prepare and
     * start.
     */
    private fun startRecording() {
        if (isRecording) return

        try {
            // 清除之前的回调
            handler.removeCallbacks(updateTimeRunnable)
            handler.removeCallbacks(stopRecordingRunnable)

            recordFile = createRecordFile()
            mediaRecorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioEncodingBitRate(128000)
                setAudioSamplingRate(44100)
                setOutputFile(recordFile!!.absolutePath)
                prepare()
                start()
            }

            // The flag is set only after start succeeds. If anything above throws, isRecording
            // stays false, and resetRecording clears the partial file and recorder.
            isRecording = true
            recordStartTime = System.currentTimeMillis()
            currentDuration = 0L

            updateUI(RecordState.RECORDING)

            // 立即更新一次UI
            handler.post(updateTimeRunnable)

            // 设置最大时长自动停止
            handler.postDelayed(stopRecordingRunnable, maxDurationSeconds * 1000L)

            Log.d("AudioRecorderView", "startRecording: recordStartTime=$recordStartTime, maxDurationSeconds=$maxDurationSeconds")
        } catch (e: IOException) {
            e.printStackTrace()
            onRecordCompleteListener?.onRecordFailed("录音初始化失败: ${e.message}")
            resetRecording()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            onRecordCompleteListener?.onRecordFailed("录音状态异常: ${e.message}")
            resetRecording()
        } catch (e: Exception) {
            e.printStackTrace()
            onRecordCompleteListener?.onRecordFailed("录音异常: ${e.message}")
            resetRecording()
        }
    }

    /**
     * Fully releases the player and rewinds the UI. The next play creates a new player and starts
     * again from 00:00.
     */
    private fun stopPlayback() {
        handler.removeCallbacks(updatePlayTimeRunnable)
        mediaPlayer?.apply {
            try {
                if (isPlaying) {
                    stop()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            release()
        }
        mediaPlayer = null
        isPlaying = false
        btnPlay.setImageResource(R.drawable.ic_audio_play)
        progressPreview.progress = 0
        tvCurrentPlayTime.text = "00:00"
    }

    private fun stopRecording() {
        // Prevents a double stop, for example a tap on end racing the automatic stop.
        if (!isRecording) return

        try {
            mediaRecorder?.apply {
                stop()
                release()
            }
            mediaRecorder = null

            isRecording = false
            handler.removeCallbacks(updateTimeRunnable)
            handler.removeCallbacks(stopRecordingRunnable)

            val currentTime = System.currentTimeMillis()
            // Duration comes from the wall clock, not the file. Stopping 800 ms after start gives
            // 0.8f, which fails a 1 s minimum; the automatic stop with a 60 s maximum gives about
            // 60.0f.
            val duration = if (recordStartTime > 0) {
                (currentTime - recordStartTime) / 1000f
            } else 0f

            recordStartTime = 0L
            currentDuration = 0L
            Log.d("AudioRecorderView", "stopRecording: duration=$duration, recordStartTime=$recordStartTime, currentTime=$currentTime")

            // 验证时长是否符合要求
            if (duration < minDurationSeconds) {
                // A clip that is too short is deleted locally and never uploaded.
                onRecordCompleteListener?.onRecordFailed("录音时长不能少于${minDurationSeconds}秒")
                deleteRecordFile()
                updateUI(RecordState.IDLE)
                return
            }

            // 上传录音文件
            uploadRecording(duration)
        } catch (e: Exception) {
            e.printStackTrace()
            onRecordCompleteListener?.onRecordFailed("录音保存失败: ${e.message}")
            resetRecording()
        }
    }

    /**
     * Does nothing before an upload succeeds. A tap during playback stops rather than pauses it,
     * so the next play restarts from the beginning.
     */
    private fun togglePlayback() {
        recordedAudio?.let {
            if (isPlaying) {
                stopPlayback()
            } else {
                startPlayback(it.uploadUrl)
            }
        }
    }

    private fun updatePlaybackTime() {
        mediaPlayer?.apply {
            if (isPlaying) {
                // These locals copy the MediaPlayer's properties because the apply receiver
                // shadows the view.
                val currentPosition = currentPosition
                val duration = duration
                if (duration > 0) {
                    // Scales the position into tenths of a second: 6250 ms of 12500 ms with max
                    // 125 gives progress 62 and the label "00:06".
                    val progress = (currentPosition.toFloat() / duration * progressPreview.max).toInt()
                    progressPreview.progress = progress
                    tvCurrentPlayTime.text = formatTime(currentPosition)
                }
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private fun updateRecordingTime() {
        // Fallback display for the idle case: the full maximum and a full bar.
        if (!isRecording || recordStartTime == 0L) {
            tvRecordTime.text = "${maxDurationSeconds}s"
            progressBar.progress = 100
            return
        }

        val currentTime = System.currentTimeMillis()
        // With a 60 s maximum and 15.4 s elapsed, remaining is 44.6. The label rounds to "45s",
        // and the bar truncates 74.33 to 74, so the bar empties as time runs out.
        val elapsed = (currentTime - recordStartTime) / 1000f
        val remainingTime = maxOf(0f, maxDurationSeconds.toFloat() - elapsed)

        // 显示剩余时间
        tvRecordTime.text = String.format("%.0fs", remainingTime)

        // 进度条显示剩余时间的比例
        val progress = ((remainingTime / maxDurationSeconds) * 100).toInt()
        progressBar.progress = maxOf(0, progress)

        Log.d("AudioRecorderView", "updateRecordingTime: elapsedSeconds=$elapsed, remainingSeconds=$remainingTime, progressPercentage=$progress")
    }

    @SuppressLint("SetTextI18n")
    private fun updateUI(state: RecordState) {
        when (state) {
            RecordState.IDLE -> {
                btnRecord.visibility = VISIBLE
                layoutIdle.visibility = VISIBLE
                layoutRecording.visibility = GONE
                layoutPreview.visibility = GONE
                btnRetry.visibility = GONE
                btnRecord.setImageResource(R.drawable.ic_audio_record)
                tvRecordHint.text = "点击录音 (${minDurationSeconds}s-${maxDurationSeconds}s)"
                tvRecordTime.text = "${maxDurationSeconds}s"
                progressBar.progress = 100
            }
            RecordState.RECORDING -> {
                btnRecord.visibility = VISIBLE
                layoutIdle.visibility = GONE
                layoutRecording.visibility = VISIBLE
                layoutPreview.visibility = GONE

                // 确保录音时UI状态正确
                btnRecord.setImageResource(R.drawable.ic_audio_record)

                // 立即更新一次时间显示
                tvRecordTime.text = "${maxDurationSeconds}s"
                progressBar.progress = 100

                // 确保取消按钮可见
                btnCancel.visibility = VISIBLE
                btnEnd.visibility = VISIBLE
                btnRetry.visibility = GONE
            }
            // The hint text is replaced. It is restored by the next IDLE transition, which
            // rebuilds it from the current limits.
            RecordState.UPLOADING -> {
                btnRecord.visibility = GONE
                layoutIdle.visibility = VISIBLE
                layoutRecording.visibility = GONE
                layoutPreview.visibility = GONE
                tvRecordHint.text = "上传中..."
            }
            RecordState.PREVIEW -> {
                btnRecord.visibility = GONE
                layoutIdle.visibility = GONE
                layoutRecording.visibility = GONE
                layoutPreview.visibility = VISIBLE
                btnRetry.visibility = VISIBLE
                btnCancel.visibility = GONE
                btnEnd.visibility = GONE
                btnPlay.setImageResource(R.drawable.ic_audio_play)
            }
        }
        Log.d("AudioRecorderView", "updateUI: state=$state, tvRecordTime=${tvRecordTime.text}, progressBar.progress=${progressBar.progress}")
    }

    /**
     * The state switches to UPLOADING before the file check, so the record button is hidden while
     * the upload runs.
     */
    private fun uploadRecording(duration: Float) {
        updateUI(RecordState.UPLOADING)

        recordFile?.let { file ->
            // 检查是否在Activity中，如果是则使用其生命周期作用域
            val lifecycleScope = when (context) {
                is VShowActivity<*> -> (context as VShowActivity<*>).lifecycleScope
                is FragmentActivity -> (context as FragmentActivity).lifecycleScope
                else -> GlobalScope
            }

            lifecycleScope.launch {
                try {
                    // A null URL from the uploader counts as failure, just like a thrown
                    // exception.
                    val uploadUrl = withContext(Dispatchers.IO) {
                        audioUploader.uploadAudioFile(file)
                    }

                    // Switches back to the main thread because every branch below touches views
                    // and listener callbacks.
                    withContext(Dispatchers.Main) {
                        if (uploadUrl != null) {
                            recordedAudio = RecordedAudio(
                                filePath = file.absolutePath,
                                fileName = file.name,
                                duration = duration,
                                uploadUrl = uploadUrl,
                                fileSize = file.length()
                            )
                            // The uploaded clip can be played back or recorded again.
                            showPreview()
                            // recordedAudio was assigned just above on this thread, so the
                            // non-null assertion holds here.
                            onRecordCompleteListener?.onRecordComplete(recordedAudio!!)
                        } else {
                            onRecordCompleteListener?.onRecordFailed("音频上传失败")
                            updateUI(RecordState.IDLE)
                            deleteRecordFile()
                        }
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        onRecordCompleteListener?.onRecordFailed("上传异常: ${e.message}")
                        updateUI(RecordState.IDLE)
                        deleteRecordFile()
                    }
                }
            }
        }
    }

    // 清理资源
    fun cleanup() {
        // cancelRecording reports onRecordFailed while a recording is active, so the listener is
        // cleared only after it runs.
        cancelRecording()
        stopPlayback()
        handler.removeCallbacks(updateTimeRunnable)
        handler.removeCallbacks(stopRecordingRunnable)
        onRecordCompleteListener = null
    }

    // 获取当前录音时长
    fun getCurrentDuration(): Long {
        // Returns milliseconds, for example 2500 after two and a half seconds. It returns 0 when
        // idle, during upload and during preview.
        return if (isRecording) {
            System.currentTimeMillis() - recordStartTime
        } else {
            0L
        }
    }

    // 检查是否处于录音状态
    fun isCurrentlyRecording(): Boolean {
        return isRecording
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // cleanup clears the listener, so a view that is detached and then reattached needs
        // setOnRecordCompleteListener again.
        cleanup()
    }

    fun pausePlaybackIfPlaying() {
        // The view's own flag is read here. When it is false, the call does nothing.
        if (isPlaying) {
            pausePlayback()
        }
    }

    fun resumePlaybackIfPaused() {
        if (recordedAudio != null && !isPlaying) {
            // Works only after pausePlayback, because stopPlayback nulls mediaPlayer and leaves
            // nothing to resume.
            mediaPlayer?.apply {
                try {
                    start()
                    this@AudioRecorderView.isPlaying = true
                    btnPlay.setImageResource(R.drawable.ic_audio_pause)
                    handler.post(updatePlayTimeRunnable)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // 设置最大和最小录音时长
    fun setDurationLimits(minSeconds: Int, maxSeconds: Int) {
        // Accepts, for example, (0, 60) or (1, 30), and rejects (5, 5) or (-1, 10). A recording
        // already running keeps the auto-stop delay it was posted with.
        if (maxSeconds <= 0 || minSeconds < 0 || minSeconds >= maxSeconds) {
            throw IllegalArgumentException("Invalid duration limits: minSeconds=$minSeconds, maxSeconds=$maxSeconds")
        }
        this.minDurationSeconds = minSeconds
        this.maxDurationSeconds = maxSeconds
        tvRecordHint.text = "点击录音 (${minSeconds}s-${maxSeconds}s)"
        // The bar scale stays at 100 because updateRecordingTime converts the remaining time to a
        // percentage, whatever the maximum.
        progressBar.max = 100
        tvRecordTime.text = "${maxSeconds}s"
        progressBar.progress = 100
    }

    fun setOnRecordCompleteListener(listener: OnRecordCompleteListener) {
        this.onRecordCompleteListener = listener
    }

}
