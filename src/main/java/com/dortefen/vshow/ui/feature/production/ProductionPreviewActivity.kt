/*
 * Plays one production video passed in through intent extras, and offers copy, download and an
 * operation menu, each reporting a tracking event. setupView reads the extras and finishes early
 * when no video URL is given. Otherwise it builds the player view, attaches a listener and picks a
 * media source from the URI scheme: http and https go through the cache factory, and anything else
 * goes through a default data source, with scheme-less strings treated as file paths. Both
 * download entry points share one permission branch ending in MediaDownloadManager, and a granted
 * permission resumes through onPermissionGranted. The keep-screen-on flag follows the playing
 * state, and the player is paused in onPause and released in onDestroy.
 */
package com.dortefen.vshow.ui.feature.production

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.resources3.R2
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.ProductionId
import com.dortefen.vshow.app.data.model.PermissionNotice
import com.dortefen.vshow.app.event.AppEvent
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.buildCommonPlayerView
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.extension.hasWriteExternalStoragePermission
import com.dortefen.vshow.app.extension.belowAndroidQ
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.toastShort
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.app.extension.visibleOrInvisible
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.app.util.ExoPlayerCacheManager
import com.dortefen.vshow.app.util.MediaDownloadManager
import com.dortefen.vshow.app.util.RatePromptTracker
import com.dortefen.vshow.databinding.ActivityProductionPreviewBinding
import com.dortefen.vshow.ui.new_ui.pop.AiNoticePop
import com.dortefen.vshow.ui.new_ui.pop.ProductionOperationPop
import java.io.File
import java.util.UUID
import com.lxj.xpopup.XPopup

/**
 * Opt-in needed because the media3 cache, data source and media source factory APIs used here are
 * marked unstable.
 */
@UnstableApi
class ProductionPreviewActivity : VShowActivity<ActivityProductionPreviewBinding>() {

    /**
     * Lazy, so the cache factory is only fetched when an http or https source is built; local
     * files never touch it.
     */
    private val cacheDataSourceFactory: CacheDataSource.Factory by lazy {
        ExoPlayerCacheManager.getCacheDataSourceFactory()
    }

    /**
     * Held so onDestroy can remove the exact listener instance that setupView added.
     */
    private var playerListener: Player.Listener? = null
    
    /**
     * An empty id hides the operation button and skips the read mark; the value also goes into
     * every tracking event.
     */
    private var productionId: String = ""
    private var msgId: String = ""
    /**
     * Falls back to "gallery" when the caller passes no page source, both here and in setupView.
     */
    private var pageSource: String = "gallery"
    /**
     * Filled in setupView before any click handler can run; onPermissionGranted reads it later,
     * after the system dialog returns.
     */
    private var videoUrl: String = ""
    
    /**
     * Created on first access, which is when setupView attaches it to the player view. Decoder
     * fallback lets the renderer try another decoder if the first one fails to initialise.
     */
    private val exoPlayer: ExoPlayer by lazy {
        val renderersFactory = DefaultRenderersFactory(this).setEnableDecoderFallback(true)
        ExoPlayer.Builder(this)
            .setRenderersFactory(renderersFactory)
            .build().apply {
                // Set before prepare, so playback starts by itself as soon as the source reaches
                // the ready state.
                playWhenReady = true
            }
    }

    /**
     * Intent extra keys that callers must use; setupView treats only KEY_PREVIEW_VIDEO as
     * required.
     */
    companion object {
        const val KEY_PREVIEW_VIDEO = "PREVIEW_VIDEO"
        const val KEY_VIDEO_TITLE = "VIDEO_TITLE"
        const val KEY_REFERENCE_TAGS = "REFERENCE_TAGS"
        const val KEY_CAN_DOWNLOAD = "canDownload"
        const val KEY_THUMBNAILE = "thumbnail"
        const val KEY_DATETIME = "dateTime"
        const val KEY_ID = "id"
        const val MSG_ID = "msgId"
        const val KEY_SHOW_AI_TAG = "showAiTag"
        const val KEY_VIDEO_LANDSCAPE = "isVideoLandscape"
        const val PAGE_SOURCE = "pageSource"
    }

    /**
     * 权限请求结果回调
     */
    private val requestPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            if (result) {
                // A denial does nothing, so the download is simply dropped; only a grant resumes
                // it.
                onPermissionGranted()
            }
        }

    /**
     * 权限被用户授予
     */
    fun onPermissionGranted() {
        // The thumbnail is read from the intent again because setupView keeps it only in a local
        // variable.
        val thumbnailUrl = intent.extras?.getString(KEY_THUMBNAILE) ?: ""
        MediaDownloadManager.downloadVideoWithThumbnail(videoUrl, thumbnailUrl)
    }

    override fun observeViewModel() {

    }

    /**
     * 设置屏幕常亮
     */
   private fun setKeepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 取消屏幕常亮
     */
    private fun clearKeepScreenOn() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 复制文本到剪贴板
     */
    private fun copyToClipboard(text: String) {
        try {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("视频内容", text)
            clipboard.setPrimaryClip(clip)
            toastShort("内容已复制到剪切板")
        } catch (_: Exception) {
            toastShort("复制失败")
        }
    }

    /**
     * 标记作品已读
     */
    private fun markProductionRead() {
        // No request is made without an id, and the response callback ignores the result, so a
        // failed mark is silent.
        if (productionId.isNotEmpty()) {
            lifecycleScope.fetch( {
                Net.apiService.markProductionRead(ProductionId(productionId))
            }, { response -> })
        }
    }

    /**
     * 记录下载评分提示触发，并在满足条件时弹出系统评分弹窗
     */
    private fun recordRatePromptAndMaybeShow() {
        // RatePromptTracker decides whether its trigger count warrants a prompt; only when it
        // returns true is the store-review event sent to the app view model. Both download paths
        // call this before downloading.
        if (RatePromptTracker.recordErrorTrigger()) {
            app.appViewModel.sendEvent(AppEvent.ShowAppStoreReview)
        }
    }

    /**
     * Wires the whole screen in one pass: insets, extras, buttons, player view, optional AI tag,
     * player listener, media source and copy text.
     */
    @SuppressLint("SetTextI18n", "InflateParams")
    override fun setupView(savedInstanceState: Bundle?) {
        systemBarUiModeLight()
        
        ViewCompat.setOnApplyWindowInsetsListener(binding.productionContainer) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top padding stays 0, so content runs under the status bar while side and bottom
            // bars are padded; returning CONSUMED stops the insets from reaching child views.
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        //必须参数
        videoUrl = intent.extras?.getString(KEY_PREVIEW_VIDEO) ?: ""
        // Without a URL the activity toasts and finishes, and the early return skips all player
        // and button setup.
        if (videoUrl.isEmpty()) {
            toastShort(R2.string.preview_video_missing)
            finish()
            return
        }

        //可选参数
        val videoTitle = intent.extras?.getString(KEY_VIDEO_TITLE) ?: ""
        val referenceTags = intent.extras?.getString(KEY_REFERENCE_TAGS) ?: ""
        val showAiTag = intent.extras?.getBoolean(KEY_SHOW_AI_TAG) ?: true
        val isVideoLandscape = intent.extras?.getBoolean(KEY_VIDEO_LANDSCAPE) ?: false
        val canDownload = intent.extras?.getBoolean(KEY_CAN_DOWNLOAD) ?: true
        val thumbnailUrl = intent.extras?.getString(KEY_THUMBNAILE) ?: ""
        val dateTime = intent.extras?.getString(KEY_DATETIME) ?: ""
        // These three are kept in fields because the click handlers and the onResume tracking read
        // them after setupView returns.
        productionId = intent.extras?.getString(KEY_ID) ?: ""
        msgId = intent.extras?.getString(MSG_ID) ?: ""
        pageSource = intent.extras?.getString(PAGE_SOURCE) ?: "gallery"

        binding.ivOperation.visibleOrInvisible(productionId.isNotEmpty())
        
        // 可见即读：如有作品ID，标记已读
        markProductionRead()
        
        // The menu popup gets two callbacks: the first runs the download flow, the second opens
        // the AI notice popup.
        binding.ivOperation.setOnAntiFastClickListener {
            //1.上报点击数据
            val uuid = UUID.randomUUID().toString()
            // A fresh UUID fills both leading TrackParams arguments for this single click event.
            track(2107503546, TrackParams(uuid, uuid, pageType = "dsx_work_detail", actionType = "right_share_click",productionId = productionId,msgId = msgId,pageSource = pageSource))
            //2.弹窗显示
            XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .isViewMode(false)
                .moveUpToKeyboard(true)
                .asCustom(ProductionOperationPop(this@ProductionPreviewActivity, productionId, msgId, pageSource, videoUrl,thumbnailUrl, dateTime,videoTitle, { view ->
                   recordRatePromptAndMaybeShow()
                    // When belowAndroidQ holds, the download needs WRITE_EXTERNAL_STORAGE. A
                    // notice is shown before the system request, and the download resumes in
                    // onPermissionGranted.
                    if (belowAndroidQ) {
                        if (hasWriteExternalStoragePermission) {
                            MediaDownloadManager.downloadVideoWithThumbnail(videoUrl, thumbnailUrl)
                        } else {
                            showPermissionNoticePop(PermissionNotice.VideoSave,
                                onAgree = {
                                    requestPermissionsLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                })
                        }
                    } else {
                        MediaDownloadManager.downloadVideoWithThumbnail(videoUrl, thumbnailUrl)
                    }
                }, {
                    // Same popup settings as the menu, except it does not move up for the
                    // keyboard.
                    XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .enableDrag(false)
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(false)
                        .isViewMode(false)
                        .moveUpToKeyboard(false)
                        .asCustom(AiNoticePop(this@ProductionPreviewActivity)).show()
                })).show()
        }


        binding.save.visibleOrInvisible(canDownload)
        binding.back.setOnAntiFastClickListener {
            finish()
        }

        binding.productionTitle.setText(videoTitle)
        binding.productionDesc.setText(referenceTags)

        // 使用框架工具类创建播放器
        val playerView = buildCommonPlayerView(isVideoLandscape)
        // The player is attached before the view is added, so the view shows this player from its
        // first layout.
        playerView.player = exoPlayer
        binding.childContainer.addView(playerView)

        // 添加AI生成标记（如果需要）
        if (showAiTag) {
            // Sizes are dp multiplied by screen density and truncated; at density 2.75 the 4dp
            // margin becomes 11px and the 8dp end margin 22px.
            val aiGeneratedTag = TextView(this).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    // 仅在平板模式下添加endToEnd约束
                    if (isTabletMode) {
                        // With both start and end tied to the parent, a wrap-content label is
                        // centred horizontally; otherwise it stays at the start edge.
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                    // Anchoring the bottom to playerView's id puts the label over the lower edge
                    // of the video rather than the container.
                    bottomToBottom = playerView.id
                    setMargins(
                        (4 * resources.displayMetrics.density).toInt(), 
                        0,
                        (8 * resources.displayMetrics.density).toInt(),
                        (4 * resources.displayMetrics.density).toInt()
                    )
                }
                text = "AI生成"
                // Semi-transparent black background, parsed as an ARGB hex string.
                setBackgroundColor(android.graphics.Color.parseColor("#90000000"))
                gravity = android.view.Gravity.END
                setPadding(
                    (4 * resources.displayMetrics.density).toInt(),
                    (4 * resources.displayMetrics.density).toInt(),
                    (4 * resources.displayMetrics.density).toInt(),
                    (4 * resources.displayMetrics.density).toInt()
                )
                setTextColor(resources.getColor(android.R.color.white, null))
                textSize = 10f
            }
            binding.childContainer.addView(aiGeneratedTag)
        }

        //播放器监听
        playerListener = object : Player.Listener {
            @SuppressLint("SwitchIntDef")
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // STATE_READY only logs. STATE_ENDED rewinds to the start and clears
                // playWhenReady, so the video stops on its first frame instead of looping until
                // the user plays it again.
                when (playbackState) {
                    Player.STATE_READY -> {
                        android.util.Log.d("ExoPlayer", "Video ready, Duration: ${exoPlayer.duration}, Seekable: ${exoPlayer.isCurrentMediaItemSeekable}")
                    }
                    Player.STATE_ENDED -> {
                        exoPlayer.seekTo(0)
                        exoPlayer.playWhenReady = false
                    }
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                // The screen stays on only while frames are actually playing, so buffering,
                // pausing or ending all release it.
                if (isPlaying) {
                    setKeepScreenOn()
                } else {
                    clearKeepScreenOn()
                }
            }
            
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                android.util.Log.d("ExoPlayer", "Duration: ${exoPlayer.duration}, Seekable: ${exoPlayer.isCurrentMediaItemSeekable}")
            }
        }
        exoPlayer.addListener(playerListener!!)

        //视频加载
        val parsedUri = try {
            // Any parse exception yields null and falls through to the file path case below.
            videoUrl.toUri()
        } catch (e: Exception) {
            null
        }
        // 无法解析或没有scheme时按本地文件处理
        val videoUri = if (parsedUri == null || parsedUri.scheme.isNullOrEmpty()) {
            Uri.fromFile(File(videoUrl))
        } else {
            parsedUri
        }
        
        android.util.Log.d("ProductionPreview", "Prepare media, url=$videoUrl, uri=$videoUri, scheme=${videoUri.scheme}")
        val mediaItem = MediaItem.fromUri(videoUri)
        
        // Only http and https use the cached data source; file, content and other schemes use
        // DefaultDataSource.Factory, which reads local sources.
        val mediaSource = if (videoUri.scheme == "http" || videoUri.scheme == "https") {
            DefaultMediaSourceFactory(cacheDataSourceFactory).createMediaSource(mediaItem)
        } else {
            DefaultMediaSourceFactory(DefaultDataSource.Factory(this)).createMediaSource(mediaItem)
        }
        
        exoPlayer.setMediaSource(mediaSource)
        // prepare must follow setMediaSource; because playWhenReady is already true, playback
        // begins once the player reaches the ready state.
        exoPlayer.prepare()

        // 设置复制功能
        val copyContent = when {
            videoTitle.isNotEmpty() && referenceTags.isNotEmpty() -> 
                "视频标题：${videoTitle}\n参考标签：${referenceTags}  "
            videoTitle.isNotEmpty() -> "视频标题：${videoTitle}"
            referenceTags.isNotEmpty() -> "参考标签：${referenceTags}"
            else -> ""
        }
        
        binding.productionCopy.setOnAntiFastClickListener {
            val uuid = UUID.randomUUID().toString()
            track(2107503547, TrackParams(uuid, uuid, pageType = "dsx_work_detail", actionType = "work_title_copy_click",productionId = productionId,msgId = msgId,pageSource = pageSource, locationType = "page"))
            copyToClipboard(copyContent)
        }
        
        // 设置下载功能
        binding.save.setOnAntiFastClickListener {
            val uuid = UUID.randomUUID().toString()
            track(2107503554, TrackParams(uuid, uuid, pageType = "dsx_work_detail", actionType = "download_click",productionId = productionId,msgId = msgId,pageSource = pageSource, locationType = "page"))
            recordRatePromptAndMaybeShow()
            if (belowAndroidQ) {
                if (hasWriteExternalStoragePermission) {
                    MediaDownloadManager.downloadVideoWithThumbnail(videoUrl, thumbnailUrl)
                } else {
                    showPermissionNoticePop(PermissionNotice.VideoSave,
                        onAgree = {
                            requestPermissionsLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        })
                }
            } else {
                MediaDownloadManager.downloadVideoWithThumbnail(videoUrl, thumbnailUrl)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 进入页面上报
        val uuid = UUID.randomUUID().toString()
        // Fires on every resume, including a return from the background or from the permission
        // dialog, not only on first entry.
        track(
            2107503059,
            TrackParams(
                uuid,
                uuid,
                pageType = "dsx_work_detail",
                actionType = "page_enter",
                productionId = productionId,
                msgId = msgId,
                pageSource = pageSource
            )
        )
    }
    
    override fun onPause() {
        super.onPause()
        // Playback is not restarted in onResume, so the user has to start the video again after
        // leaving the screen.
        exoPlayer.pause()
        clearKeepScreenOn()
    }



    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed before release, and the screen flag is cleared in case playback
        // never reported stopping.
        playerListener?.let { exoPlayer.removeListener(it) }
        exoPlayer.release()
        clearKeepScreenOn()
    }
}
