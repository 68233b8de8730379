/*
 * Hosts an AudioRecorderView in a bottom sheet and can show reference text above it for the user
 * to read. onCreate sets the recorder's duration limits, wires its listener, and starts a
 * main-thread polling loop that matches the reference-text container's visibility to the
 * recorder's recording state. The listener callbacks also set that visibility directly and route
 * outcomes to the caller. A completed recording passes its upload URL to onSuccess and dismisses,
 * a failure passes its message to onError, and permission checks go to checkPermission. onDismiss
 * stops the loop and then cleans up the recorder.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.ui.new_ui.recorder_audio.AudioRecorderView
import com.dortefen.vshow.ui.new_ui.recorder_audio.RecordedAudio

@SuppressLint("ViewConstructor")
class AudioRecordPop(
    context: Context,
    private val onSuccess: (String) -> Unit,
    private val onError: (String) -> Unit,
    private val checkPermission: () -> Unit,
    private val referenceText: String = "",
    private val audioMinDuration: Int = 5,
    private val audioMaxDuration: Int = 15
) : BottomPopupView(context) {

    private var audioRecorderView: AudioRecorderView? = null
    /**
     * Set from the completed recording's upload URL and cleared on retry. It is read only inside
     * onRecordComplete.
     */
    private var audioUrl: String? = null
    private var llReferenceTextContainer: LinearLayout? = null
    private var tvReferenceText: TextView? = null

    /**
     * The handler is bound to the main looper, so the polling runnable can change view visibility
     * directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reruns every 100 ms, hiding the reference text while recording and showing it otherwise when
     * there is reference text.
     */
    private val checkRecordingStateRunnable = object : Runnable {
        override fun run() {
            val isRecordingNow = audioRecorderView?.isCurrentlyRecording() ?: false
            // Example: with reference text set and no recording in progress, the container is
            // VISIBLE. Once recording starts it becomes GONE on the next tick. With empty
            // reference text it stays GONE.
            llReferenceTextContainer?.visibility = if (isRecordingNow || referenceText.isEmpty()) GONE else VISIBLE
            // The loop has no stop condition of its own. Only removeCallbacks in onRetry,
            // onRecordComplete and onDismiss takes it off the queue.
            handler.postDelayed(this, 100)
        }
    }

    override fun getImplLayoutId(): Int {
        return app.resources3.R.layout.vs_pop_voice_record
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        llReferenceTextContainer = findViewById(app.resources3.R.id.llReferenceTextContainer)
        tvReferenceText = findViewById(app.resources3.R.id.tvReferenceText)

        // 设置参考文本
        if (referenceText.isNotEmpty()) {
            tvReferenceText?.text = referenceText
        } else {
            // 参考文本为空时隐藏容器
            llReferenceTextContainer?.visibility = View.GONE
        }

        findViewById<View>(app.resources3.R.id.close).setOnAntiFastClickListener {
            dismiss()
        }

        val confirm = findViewById<TextView>(app.resources3.R.id.recordConfirm)

        audioRecorderView = findViewById(app.resources3.R.id.audioRecorderView)
        // The minimum is raised to at least 5, so a value of 3 becomes 5 while 8 stays 8. The
        // maximum is passed through unchanged.
        val minDuration = audioMinDuration.coerceAtLeast(5)
        audioRecorderView?.setDurationLimits(minDuration, audioMaxDuration)
        audioRecorderView?.setOnRecordCompleteListener(object : AudioRecorderView.OnRecordCompleteListener {
            override fun onRetry() {
                audioUrl = null
                confirm.visibility = View.INVISIBLE
                // 录音页面重新开始，显示参考文本容器
                llReferenceTextContainer?.visibility = View.VISIBLE
                // Removing before posting leaves only one copy of the loop queued, so repeated
                // retries never speed up the polling.
                handler.removeCallbacks(checkRecordingStateRunnable)
                handler.post(checkRecordingStateRunnable)
            }

            override fun onRecordComplete(audio: RecordedAudio) {
                audioUrl = audio.uploadUrl
                // onSuccess fires only when the upload URL is non-null, but the popup is dismissed
                // either way.
                audioUrl?.let {
                    onSuccess(it)
                }
                // 录音完成时隐藏参考文本容器
                llReferenceTextContainer?.visibility = View.GONE
                // 停止循环检测
                handler.removeCallbacks(checkRecordingStateRunnable)
                dismiss()
            }

            override fun onRecordFailed(error: String) {
                confirm.visibility = View.INVISIBLE
                // 录音失败时显示参考文本容器
                llReferenceTextContainer?.visibility = View.VISIBLE
                // The polling loop keeps running after a failure, so its next tick recomputes the
                // container's visibility from the recording state.
                onError(error)
            }

            override fun onCheckPermission() {
                // 检查权限
                checkPermission()
            }

            override fun onPermissionDenied() {
                // 权限被拒绝
                confirm.visibility = View.INVISIBLE
                // 权限被拒绝时显示参考文本容器
                llReferenceTextContainer?.visibility = View.VISIBLE
            }
        })

        // 启动循环检测录音状态
        handler.post(checkRecordingStateRunnable)
    }

    override fun onDismiss() {
        super.onDismiss()
        // 停止循环检测
        handler.removeCallbacks(checkRecordingStateRunnable)
        // Cleanup happens after the loop is removed, so no tick queries the recorder during or
        // after cleanup. The field is then cleared.
        audioRecorderView?.cleanup()
        audioRecorderView = null
    }
}
