/*
 * Shows the camera preview, binds a video recorder to the view lifecycle and toggles a single
 * recording with the record button. The duration limits, tips text, quality level and bit rate
 * come from the arguments built by newInstance, with the field defaults as fallback. The recording
 * field acts as the shared switch: it is non-null from start until the Finalize event, and while
 * it is set, the back and flip buttons do nothing. Status events update recordedSeconds and the
 * counter. That value decides both whether a stop is allowed and whether the finished file is kept
 * or deleted. Flipping the lens rebinds the whole camera with the other lens.
 */
package com.dortefen.vshow.ui.new_ui.video_record

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.databinding.FragmentVideoRecordBinding
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Records one clip with the camera: the clip must last between the minimum and the maximum
 * seconds, recording stops by itself at the maximum, and the finished file goes to
 * VideoRecordActivity.showPreviewFragment.
 */
class VideoRecordFragment : Fragment(resources.R.layout.fragment_video_record) {

    /**
     * Null outside the view's lifetime. Callbacks that arrive after onDestroyView see null and
     * skip their UI work.
     */
    private var binding: FragmentVideoRecordBinding? = null

    /**
     * In seconds. Used both to refuse an early stop and to discard a clip that finalized too
     * short.
     */
    private var minDurationSeconds = 3
    private var maxDurationSeconds = 60
    private var previewTips = ""
    /**
     * Quality level mapped by quality(): 0 is SD, 2 is FHD, 3 is UHD and any other value is HD.
     */
    private var videoQuality = 1
    private var videoEncodingBitRate = 2_000_000

    private var cameraProvider: ProcessCameraProvider? = null
    private var videoCapture: VideoCapture<Recorder>? = null
    private var recording: Recording? = null
    private var lensFacing = CameraSelector.LENS_FACING_FRONT
    /**
     * Whole seconds of the current clip, reset at each start and updated from Status events. The
     * value is truncated, so 2.9 s counts as 2.
     */
    private var recordedSeconds = 0L

    companion object {
        private const val TAG = "VideoRecordFragment"
        private const val ARG_MIN_DURATION = "min_duration_seconds"
        private const val ARG_MAX_DURATION = "max_duration_seconds"
        private const val ARG_PREVIEW_TIPS = "preview_tips"
        private const val ARG_VIDEO_QUALITY = "video_quality"
        private const val ARG_BIT_RATE = "video_encoding_bit_rate"

        /**
         * Stores the settings as fragment arguments, which onViewCreated reads back. Any argument
         * that is absent falls back to the field default.
         */
        fun newInstance(
            minDurationSeconds: Int,
            maxDurationSeconds: Int,
            previewTips: String,
            videoQuality: Int,
            videoEncodingBitRate: Int
        ): VideoRecordFragment {
            return VideoRecordFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_MIN_DURATION, minDurationSeconds)
                    putInt(ARG_MAX_DURATION, maxDurationSeconds)
                    putString(ARG_PREVIEW_TIPS, previewTips)
                    putInt(ARG_VIDEO_QUALITY, videoQuality)
                    putInt(ARG_BIT_RATE, videoEncodingBitRate)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentVideoRecordBinding.bind(view)
        arguments?.let {
            minDurationSeconds = it.getInt(ARG_MIN_DURATION, minDurationSeconds)
            maxDurationSeconds = it.getInt(ARG_MAX_DURATION, maxDurationSeconds)
            previewTips = it.getString(ARG_PREVIEW_TIPS).orEmpty()
            videoQuality = it.getInt(ARG_VIDEO_QUALITY, videoQuality)
            videoEncodingBitRate = it.getInt(ARG_BIT_RATE, videoEncodingBitRate)
        }
        binding?.apply {
            tvTitle.text = "视频录制"
            tips.text = previewTips
            tipsContainer.visibility = if (previewTips.isEmpty()) View.GONE else View.VISIBLE
            // Before recording starts, the counter shows the allowed range, for example 3-60.
            tipsCountDown.text = "${minDurationSeconds}-${maxDurationSeconds}秒"
            ivBack.setOnAntiFastClickListener {
                // Leaving is blocked while a clip is recording.
                if (recording == null) activity?.finish()
            }
            ivCameraFlip.setOnAntiFastClickListener {
                // The lens cannot change while a clip is being recorded.
                if (recording != null) return@setOnAntiFastClickListener
                lensFacing = if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
                    CameraSelector.LENS_FACING_BACK
                } else {
                    CameraSelector.LENS_FACING_FRONT
                }
                bindCamera()
            }
            ivStartRecord.setOnAntiFastClickListener {
                // The same button starts a clip when idle and asks to stop when recording. The
                // stop can be refused if the clip is still too short.
                if (recording == null) startRecording() else stopRecording()
            }
        }
        startCamera()
    }

    private fun startCamera() {
        val future = ProcessCameraProvider.getInstance(requireContext())
        // The provider becomes ready asynchronously. This listener runs on the main executor,
        // which is where the camera is then bound.
        future.addListener({
            try {
                cameraProvider = future.get()
                bindCamera()
            } catch (e: Exception) {
                Log.e(TAG, "camera unavailable", e)
                context?.let { Toast.makeText(it, "相机启动失败", Toast.LENGTH_SHORT).show() }
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun bindCamera() {
        // Returns quietly if the provider is not ready yet or the view is gone, for example after
        // a flip before startCamera finishes.
        val provider = cameraProvider ?: return
        val binding = binding ?: return
        val preview = Preview.Builder().build().also {
            it.setSurfaceProvider(binding.previewViewCamera.surfaceProvider)
        }
        val recorder = Recorder.Builder()
            .setQualitySelector(QualitySelector.from(quality()))
            .setTargetVideoEncodingBitRate(videoEncodingBitRate)
            .build()
        val capture = VideoCapture.withOutput(recorder)
        val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        try {
            // Unbinding first lets a flip replace the previous lens's use cases instead of adding
            // to them.
            provider.unbindAll()
            provider.bindToLifecycle(viewLifecycleOwner, selector, preview, capture)
            // Assigned only after a successful bind, so a failed bind keeps the previous value.
            videoCapture = capture
        } catch (e: Exception) {
            Log.e(TAG, "bind camera failed", e)
            Toast.makeText(requireContext(), "相机启动失败", Toast.LENGTH_SHORT).show()
        }
    }

    private fun quality(): Quality = when (videoQuality) {
        0 -> Quality.SD
        2 -> Quality.FHD
        3 -> Quality.UHD
        else -> Quality.HD
    }

    @SuppressLint("MissingPermission")
    private fun startRecording() {
        val capture = videoCapture ?: return
        // Each clip gets a new name, built from the current time, in the app cache directory.
        val file = File(requireContext().cacheDir, "record_${System.currentTimeMillis()}.mp4")
        recordedSeconds = 0
        // Events are delivered on the main executor, so the handlers below touch views and fields
        // directly.
        recording = capture.output
            .prepareRecording(requireContext(), FileOutputOptions.Builder(file).build())
            .withAudioEnabled()
            .start(ContextCompat.getMainExecutor(requireContext())) { event ->
                when (event) {
                    is VideoRecordEvent.Start -> {
                        binding?.ivStartRecord?.isSelected = true
                    }

                    is VideoRecordEvent.Status -> {
                        // Durations are truncated to whole seconds: 59.8 s reads as 59. With a
                        // maximum of 60, the automatic stop therefore fires on the first Status at
                        // or past 60 s.
                        recordedSeconds = TimeUnit.NANOSECONDS.toSeconds(event.recordingStats.recordedDurationNanos)
                        binding?.tipsCountDown?.text = "${recordedSeconds}s/${maxDurationSeconds}s"
                        if (recordedSeconds >= maxDurationSeconds) stopRecording(force = true)
                    }

                    is VideoRecordEvent.Finalize -> {
                        // Cleared first, so the buttons act as idle again whatever the outcome.
                        recording = null
                        binding?.ivStartRecord?.isSelected = false
                        // A clip that finishes after the view is gone, or while the activity is
                        // finishing, is deleted.
                        if (binding == null || !isAdded || activity?.isFinishing == true) {
                            file.delete()
                        } else if (event.hasError() && event.error != VideoRecordEvent.Finalize.ERROR_DURATION_LIMIT_REACHED) {
                            Log.e(TAG, "record failed: ${event.error}", event.cause)
                            file.delete()
                            Toast.makeText(requireContext(), "录制失败，请重试", Toast.LENGTH_SHORT).show()
                        } else if (recordedSeconds < minDurationSeconds) {
                            file.delete()
                            Toast.makeText(requireContext(), "录制时长不能少于${minDurationSeconds}秒", Toast.LENGTH_SHORT).show()
                        } else {
                            (activity as? VideoRecordActivity)?.showPreviewFragment(file.absolutePath)
                        }
                    }
                }
            }
    }

    /**
     * The button calls this with force false, and the Status handler calls it with force true at
     * the maximum.
     */
    private fun stopRecording(force: Boolean = false) {
        // A clip shorter than the minimum keeps recording unless the maximum ends it.
        if (!force && recordedSeconds < minDurationSeconds) {
            Toast.makeText(requireContext(), "录制时长不能少于${minDurationSeconds}秒", Toast.LENGTH_SHORT).show()
            return
        }
        // stop only asks the recording to end. The file is handled later, in the Finalize event.
        recording?.stop()
    }

    override fun onDestroyView() {
        // Stops any running clip. When its Finalize event runs, binding is already null, so the
        // file is deleted.
        recording?.stop()
        recording = null
        cameraProvider?.unbindAll()
        binding = null
        super.onDestroyView()
    }
}
