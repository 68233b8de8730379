/*
 * Plays a recorded video in a portrait-sized player and, once the user confirms, uploads it along
 * with its duration and a cover frame. It then asks the server to check the uploaded video, and
 * either passes the results to the hosting recording activity or shows a failure dialog.
 * onViewCreated reads the path argument, wires the two buttons and prepares the lazily built
 * ExoPlayer. The shouldAutoPlay flag is shared by the player listener, the lifecycle callbacks and
 * the upload flow, so playback does not restart after the video ends or while an upload runs.
 * isUploading blocks the back and confirm buttons from the moment upload starts until detection
 * finishes.
 */
package com.dortefen.vshow.ui.new_ui.video_record

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.model.MediaDetect
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.app.wos.VShowWFile
import com.dortefen.vshow.databinding.FragmentVideoPreviewBinding
import com.dortefen.wmda.autobury.WmdaAgent
import com.dortefen.wos.WError
import com.dortefen.wos.WUploadManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Media3 marks the player and view APIs used here as unstable, so the class opts in.
 */
@UnstableApi
class VideoPreviewFragment : Fragment(resources.R.layout.fragment_video_preview) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so UI updates that arrive after the view
     * is gone find null and do nothing.
     */
    private var binding: FragmentVideoPreviewBinding? = null
    /**
     * Read from the arguments; when null, nothing is loaded and the confirm button does nothing.
     */
    private var videoPath: String? = null

    /**
     * Supplies the shared loading dialog; if the host is not a VShowActivity this stays null and
     * no loading dialog appears.
     */
    private var hostActivity: VShowActivity<*>? = null

    // 上传中标志位
    private var isUploading = false
    // 播放器是否在准备好后自动播放
    private var shouldAutoPlay: Boolean = true

    /**
     * Built on first access, which happens in setupPlayer, so that access needs the fragment
     * attached for requireContext. Decoder fallback lets the renderer try another decoder when the
     * preferred one fails to initialise.
     */
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(requireContext())
            .setMediaSourceFactory(DefaultMediaSourceFactory(requireContext()))
            .setRenderersFactory(
                DefaultRenderersFactory(requireContext())
                    .setEnableDecoderFallback(true)
            )
            .build().apply {
                // Only the starting value; setupPlayer and onResume set playWhenReady again from
                // the flag.
                playWhenReady = shouldAutoPlay
                repeatMode = Player.REPEAT_MODE_OFF
            }
    }

    /**
     * Kept in a field so onDestroyView can remove this exact listener instance.
     */
    private var playerListener: Player.Listener? = null

    companion object {
        /**
         * The path goes into the arguments bundle so it survives when the system recreates the
         * fragment.
         */
        fun newInstance(videoPath: String): VideoPreviewFragment {
            return VideoPreviewFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_VIDEO_PATH, videoPath)
                }
            }
        }

        private const val ARG_VIDEO_PATH = "video_path"

        /**
         * Both titles are swapped onto the same host dialog; dismissUploadLoading restores this
         * one so the next show starts from it.
         */
        private const val UPLOAD_LOADING_TITLE = "上传中…"
        private const val DETECT_LOADING_TITLE = "视频检测中…"

        private const val TAG = "VideoPreviewFragment"
    }

    /**
     * duration is in seconds. Only videoUrl is guaranteed non-empty; coverUrl and videoId are
     * empty strings when those steps fail.
     */
    data class UploadResult(
        val videoUrl: String,
        val coverUrl: String,
        val duration: Float,
        val videoId: String
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        /**
         * The analytics agent is notified before super, as in the other lifecycle callbacks.
         */
        WmdaAgent.onSupportFragmentCreated(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentVideoPreviewBinding.bind(view)
        hostActivity = activity as? VShowActivity<*>
        videoPath = arguments?.getString(ARG_VIDEO_PATH)
        // 重置自动播放状态
        shouldAutoPlay = true
        initViews()
        setupPlayer()
    }

    private fun initViews() {
        binding?.apply {
            // Back is refused during upload; otherwise it returns to recording, but only when the
            // host is a VideoRecordActivity.
            ivBack.setOnAntiFastClickListener {
                if (isUploading) {
                    Toast.makeText(requireContext(), "视频上传中，请稍候…", Toast.LENGTH_SHORT)
                        .show()
                    return@setOnAntiFastClickListener
                }
                val activity = activity as? VideoRecordActivity
                activity?.backToRecord()
            }
            btnConfirm.setOnAntiFastClickListener {
                if (isUploading) {
                    Toast.makeText(requireContext(), "视频上传中，请勿重复操作", Toast.LENGTH_SHORT)
                        .show()
                    return@setOnAntiFastClickListener
                }
                // Upload starts only when a path was passed in.
                videoPath?.let { uploadRecordedVideo(it) }
            }
        }
    }

    private fun setupPlayer() {
        binding?.apply {
                playerView.apply {
                    // 设置播放器
                    player = exoPlayer

                    // 明确禁用缩放，确保视频按原始比例显示，不被裁剪
                    scaleX = 1f

                    // 隐藏不必要的控制按钮
                    setShowPreviousButton(false)
                    setShowNextButton(false)
                    setShowRewindButton(false)
                    setShowFastForwardButton(false)

                    // 显示控制器（用于进度条显示）
                    useController = true
                    controllerAutoShow = false
                    // The controller appears only on tap and hides after 1.5 seconds.
                    controllerShowTimeoutMs = 1500
                    setControllerAnimationEnabled(false)

                    // 设置默认隐藏快门
                    setShutterBackgroundColor(android.graphics.Color.TRANSPARENT)

                    // 隐藏设置按钮（如果需要）
                    val settingsButton = findViewById<View>(R.id.exo_settings)
                    settingsButton?.visibility = View.GONE

                    // 确保进度条可点击和拖动
                    val progressBar = findViewById<androidx.media3.ui.DefaultTimeBar>(R.id.exo_progress)
                    progressBar?.let {
                        it.setEnabled(true)
                    }

                    // 设置视频播放区域为 9:16 竖屏比例
                    // 对于宽屏视频，确保播放器高度也是 9:16
                    post {
                        // The height comes from the screen width, not the view width, e.g. 1080 px
                        // wide gives 1080 × 16 / 9 = 1920 px tall. post delays this until the view
                        // is attached and its layoutParams exist.
                        val screenWidth = resources.displayMetrics.widthPixels
                        val targetHeight = (screenWidth * 16f / 9f).toInt()

                        // 强制设置播放器高度为 9:16 竖屏比例
                        layoutParams.height = targetHeight
                        requestLayout()

                        Log.d(TAG, "PlayerView set to 9:16 (portrait), width=$screenWidth, height=$targetHeight")
                    }

                    // 强制使用 RESIZE_MODE_FIT，确保完整显示视频，不裁剪
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                }
        }

        // 加载视频
        videoPath?.let { path ->
            val videoFile = File(path)
            // Only a path that exists as a file is loaded; otherwise a toast asks the user to
            // record again and the player stays empty.
            if (videoFile.exists()) {
                val uri = if (path.startsWith("http://") || path.startsWith("https://")) {
                    Uri.parse(path)
                } else {
                    Uri.fromFile(videoFile)
                }

                Log.d(TAG, "Loading video: $uri")

                // 注册监听器
                playerListener = object : Player.Listener {
                    // Ties the window's keep-screen-on flag to actual playback, so a paused or
                    // finished video lets the screen sleep.
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        super.onIsPlayingChanged(isPlaying)
                        Log.d(TAG, "onIsPlayingChanged: $isPlaying")
                        if (isPlaying) {
                            setKeepScreenOn()
                        } else {
                            clearKeepScreenOn()
                        }
                    }

                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        when (playbackState) {
                            Player.STATE_BUFFERING -> {
                                Log.d(TAG, "Player buffering")
                            }

                            Player.STATE_IDLE -> {
                                Log.d(TAG, "Player idle")
                            }

                            Player.STATE_READY -> {
                                Log.d(TAG, "Player ready")
                                // READY also fires after the seek in STATE_ENDED; by then the flag
                                // is false, so the player stays paused on the first frame.
                                if (shouldAutoPlay) {
                                    exoPlayer.play()
                                }
                            }

                            Player.STATE_ENDED -> {
                                // Clearing the flag first stops the READY that follows the seek,
                                // and onResume, from starting playback again.
                                shouldAutoPlay = false
                                exoPlayer.seekTo(0)
                                exoPlayer.pause()
                            }
                        }
                    }

                    // Errors only show a toast; the file can still be uploaded, because the upload
                    // reads the file rather than the player.
                    override fun onPlayerError(error: PlaybackException) {
                        super.onPlayerError(error)
                        Log.e(TAG, "Player error: ${error.message}", error)
                        Toast.makeText(
                            requireContext(),
                            "视频播放失败: ${error.errorCodeName}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                playerListener?.let { exoPlayer.addListener(it) }

                val mediaItem = MediaItem.fromUri(uri)
                exoPlayer.setMediaItem(mediaItem)
                // 在 playWhenReady=true 时准备，或作为兜底把播放触发
                shouldAutoPlay = true
                exoPlayer.playWhenReady = shouldAutoPlay
                exoPlayer.prepare()
            } else {
                Log.e(TAG, "Video file does not exist: $path")
                Toast.makeText(requireContext(), "视频文件不存在，请重新录制", Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    /**
     * The flag applies to the whole activity window, so it is also cleared in onPause and
     * onDestroyView, not only when playback stops.
     */
    private fun setKeepScreenOn() {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun clearKeepScreenOn() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * The file is checked again here because it may have been removed since preview started.
     */
    private fun uploadRecordedVideo(path: String) {
        val file = File(path)
        if (!file.exists()) {
            Toast.makeText(requireContext(), "视频文件不存在，请重新录制", Toast.LENGTH_LONG).show()
            return
        }

        // Both flags are set before launching, so a second tap during the upload is refused and
        // the player cannot resume in the meantime.
        isUploading = true
        shouldAutoPlay = false
        exoPlayer.pause()
        updateUploadingState(true)
        showUploadLoading(UPLOAD_LOADING_TITLE)

        viewLifecycleOwner.lifecycleScope.launch {
            // The network and file work runs on the IO dispatcher; any throwable is turned into
            // null, which is handled the same way as an explicit failure.
            val uploadResult = withContext(Dispatchers.IO) {
                try {
                    performUpload(file)
                } catch (t: Throwable) {
                    Log.e(TAG, "Video upload failed", t)
                    null
                }
            }

            // If the fragment was detached meanwhile, only the flag and the host-owned dialog are
            // reset, because requireContext and the view cannot be used.
            if (!isAdded) {
                isUploading = false
                dismissUploadLoading()
                return@launch
            }

            if (uploadResult == null) {
                // On failure the button is enabled again and the user can retry, since the file is
                // untouched.
                isUploading = false
                updateUploadingState(false)
                dismissUploadLoading()
                Toast.makeText(requireContext(), "视频上传失败，请重试", Toast.LENGTH_LONG).show()
                return@launch
            }

            // Keep the loading visible and switch its title for detection.
            showUploadLoading(DETECT_LOADING_TITLE)
            // isUploading stays true during detection, so back and confirm remain blocked until
            // the check returns.
            val detectResult = detectUploadedVideo(uploadResult.videoUrl)
            dismissUploadLoading()
            isUploading = false
            updateUploadingState(false)

            // On pass the URLs, duration in seconds and server id go to the host; a different host
            // activity simply gets nothing.
            if (detectResult.passed) {
                val activity = activity as? VideoRecordActivity
                activity?.finishWithResult(
                    uploadResult.videoUrl,
                    uploadResult.coverUrl,
                    uploadResult.duration,
                    uploadResult.videoId
                )
            } else {
                showDetectFailedDialog(detectResult.message)
            }
        }
    }

    /**
     * Order matters: metadata, token, video upload, server registration, then cover upload. Any
     * failure before the video URL exists returns null. The temporary cover file is deleted on
     * each return path.
     */
    private suspend fun performUpload(file: File): UploadResult? {
        val extension = file.extension.ifBlank { "mp4" }
        val baseName = file.nameWithoutExtension.ifBlank { "video" }
        // The name is made unique per call with nanoTime, e.g. clip.mp4 becomes clip_<nanos>.mp4;
        // a blank extension falls back to mp4 and a blank base name to video.
        val targetName = "${baseName}_${System.nanoTime()}.$extension"
        Log.d(TAG, "Start upload for file: ${file.absolutePath}, targetName=$targetName")

        // Duration and cover are read from the local file before any network call.
        val metadata = extractMediaInfo(file)

        val tokenResponse = Net.apiService.fetchToken(targetName)
        val token = tokenResponse.result?.data
        if (token.isNullOrEmpty()) {
            Log.e(TAG, "Failed to fetch upload token")
            metadata.thumbnailFile?.delete()
            return null
        }
        val vshowWFile = VShowWFile(file.absolutePath, token, targetName, 0)
        if (!vshowWFile.checkValid()) {
            Log.e(TAG, "VShowWFile invalid for path: ${file.absolutePath}")
            metadata.thumbnailFile?.delete()
            return null
        }

        val videoUrl = uploadFileToWos(vshowWFile)
        if (videoUrl.isNullOrEmpty()) {
            Log.e(TAG, "Upload to WOS failed")
            metadata.thumbnailFile?.delete()
            return null
        }
        Log.d(TAG, "Upload to WOS succeeded: $videoUrl")

        // Registration returns the server id; an empty id is only logged and does not stop the
        // flow.
        val shortVideoResponse = Net.apiService.uploadShortVideo(videoUrl)
        val videoId = shortVideoResponse.result?.data ?: ""
        if (videoId.isEmpty()) {
            Log.w(TAG, "uploadShortVideo returned empty id")
        } else {
            Log.d(TAG, "uploadShortVideo success, id=$videoId")
        }

        var coverUrl = ""
        // A cover failure is not fatal: coverUrl stays empty and the video result is still
        // returned.
        metadata.thumbnailFile?.let { thumb ->
            try {
                coverUrl = uploadThumbnailFile(thumb) ?: ""
            } catch (t: Throwable) {
                Log.e(TAG, "Thumbnail upload failed", t)
            }
        }
        metadata.thumbnailFile?.delete()

        return UploadResult(videoUrl, coverUrl, metadata.duration, videoId)
    }

    data class DetectResult(
        val passed: Boolean,
        val message: String
    )

    /**
     * Network errors are caught and become a failed result with the default message, so this never
     * throws to the caller.
     */
    private suspend fun detectUploadedVideo(videoUrl: String): DetectResult {
        val response = withContext(Dispatchers.IO) {
            try {
                Net.apiService.mediaDetect(
                    MediaDetect(2, videoUrl)
                )
            } catch (t: Throwable) {
                Log.e(TAG, "mediaDetect request failed", t)
                null
            }
        }

        /**
         * Only a response with status 0 passes; a null response or any other status fails.
         */
        val passed = response?.status == 0
        /**
         * A blank or missing server message is replaced by a generic prompt to try again later.
         */
        val message = response?.msg?.takeIf { it.isNotBlank() } ?: "视频检测失败，请稍后重试"

        return DetectResult(passed = passed, message = message)
    }

    private fun showDetectFailedDialog(message: String) {
        if (!isAdded) return
        // The dialog cannot be cancelled, so its button, which returns to recording, is the only
        // way out.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("检测失败")
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("知道了") { dialog, _ ->
                dialog.dismiss()
                val activity = activity as? VideoRecordActivity
                activity?.backToRecord()
            }
            .show()
    }

    private fun updateUploadingState(uploading: Boolean) {
        binding?.let {
            // The disabled, half-transparent button mirrors isUploading; the click handler also
            // checks the flag on its own.
            it.btnConfirm.isEnabled = !uploading
            it.btnConfirm.alpha = if (uploading) 0.5f else 1f
        }
    }

    private fun showUploadLoading(message: String) {
        // Reuses the host's dialog and only changes its title, so detection after upload shows no
        // flicker between the two steps.
        hostActivity?.uploadLoadingWithMessage?.apply {
            setTitle(message)
            show()
        }
    }

    private fun dismissUploadLoading() {
        hostActivity?.uploadLoadingWithMessage?.apply {
            dismiss()
            setTitle(UPLOAD_LOADING_TITLE)
        }
    }

    data class MediaInfo(
        val duration: Float,
        val thumbnailFile: File?
    )

    /**
     * Duration text is in milliseconds and is divided into seconds, e.g. "15320" gives 15.32;
     * missing or non-numeric text gives 0. Any exception yields 0 and no cover file, and the
     * retriever is always released, with release errors ignored.
     */
    private fun extractMediaInfo(file: File): MediaInfo {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.absolutePath)
            val durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val durationMs = durationText?.toLongOrNull() ?: 0L
            val duration = durationMs / 1000f

            // Takes the sync frame nearest to time 0, falling back to the retriever's default
            // frame when that returns null.
            val bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                ?: retriever.frameAtTime

            val thumbnailFile = bitmap?.let { saveBitmapToCache(it) }
            MediaInfo(duration, thumbnailFile)
        } catch (e: Exception) {
            Log.e(TAG, "extractMediaInfo error", e)
            MediaInfo(0f, null)
        } finally {
            try {
                retriever.release()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Writes the frame as a JPEG at quality 90 into the cache directory and recycles the bitmap
     * only after a successful write. The caller owns the file and deletes it.
     */
    private fun saveBitmapToCache(bitmap: android.graphics.Bitmap): File? {
        return try {
            val outputFile = File.createTempFile(
                "video_thumb_${System.nanoTime()}",
                ".jpg",
                requireContext().cacheDir
            )
            java.io.FileOutputStream(outputFile).use { stream ->
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, stream)
            }
            bitmap.recycle()
            outputFile
        } catch (e: Exception) {
            Log.e(TAG, "saveBitmapToCache error", e)
            null
        }
    }

    /**
     * Same token and upload steps as the video, with its own unique name; null means no cover URL.
     */
    private suspend fun uploadThumbnailFile(file: File): String? {
        val thumbName = "thumbnail_${System.nanoTime()}.jpg"
        val tokenResponse = Net.apiService.fetchToken(thumbName)
        val token = tokenResponse.result?.data
        if (token.isNullOrEmpty()) {
            Log.e(TAG, "Failed to fetch token for thumbnail")
            return null
        }
        val thumbWFile = VShowWFile(file.absolutePath, token, thumbName, 0)
        return if (thumbWFile.checkValid()) {
            uploadFileToWos(thumbWFile)
        } else {
            Log.e(TAG, "Thumbnail VShowWFile invalid")
            null
        }
    }

    /**
     * Bridges the callback-based upload into a suspend call that resumes with the access URL, or
     * null on failure or when the URL object is missing. The isActive checks prevent resuming
     * twice or after the coroutine was cancelled.
     */
    private suspend fun uploadFileToWos(file: VShowWFile): String? {
        return suspendCancellableCoroutine { continuation ->
            WUploadManager.get().uploadAsync(
                file,
                object : WUploadManager.OnUploadListener {
                    override fun onUploadSuccess(url: String?, wosUrl: WUploadManager.WosUrl?) {
                        if (continuation.isActive) {
                            continuation.resume(wosUrl?.accessUrl)
                        }
                    }

                    override fun onUploadFailed(url: String?, error: WError?) {
                        Log.e(TAG, "Upload failed: $error")
                        if (continuation.isActive) {
                            continuation.resume(null)
                        }
                    }
                },
                object : WUploadManager.OnUploadProgressListener {
                    override fun onUploadProgress(
                        url: String?,
                        uploadedBytes: Long,
                        totalBytes: Long
                    ) {
                        // progress ignored
                    }
                }
            )
        }
    }

    override fun onResume() {
        WmdaAgent.onSupportFragmentResumed(this)
        super.onResume()
        // Playback resumes only when autoplay is still wanted, so a finished video or one being
        // uploaded stays paused when the screen returns.
        exoPlayer.playWhenReady = shouldAutoPlay
        if (shouldAutoPlay) {
            exoPlayer.play()
        }
    }

    override fun onPause() {
        WmdaAgent.onSupportFragmentPaused(this)
        super.onPause()
        // Pausing here also fires onIsPlayingChanged, but the flag is cleared directly as well, in
        // case the player was not playing.
        exoPlayer.pause()
        clearKeepScreenOn()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        WmdaAgent.onSupportFragmentHiddenChanged(this, hidden)
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        WmdaAgent.setSupportFragmentUserVisibleHint(this, isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed before release so no callbacks reach this fragment after its
        // view is gone.
        playerListener?.let { exoPlayer.removeListener(it) }
        exoPlayer.release()
        clearKeepScreenOn()
        // Dropping both references lets later coroutine steps see null and skip UI work.
        binding = null
        hostActivity = null
    }

    override fun onDestroy() {
        WmdaAgent.onSupportFragmentDestroy(this)
        super.onDestroy()
    }

}
