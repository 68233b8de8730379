/*
 * Shows the detail screen for one inspiration card passed in the launching intent. The top area
 * plays the card's video through a lazily built ExoPlayer, or shows its thumbnail, and the bottom
 * card picks a content layout from conf.type. A header toggles a collapsible analysis section, and
 * an action button routes by conf.jump. setupView reads the card first and finishes at once if it
 * is missing; only then do the setup steps run, each reading the shared inspirationCard field. A
 * player listener ties the keep-screen-on flag to playback, onPause pauses the player, and
 * onDestroy detaches the listener and releases the player.
 */
package com.dortefen.vshow.ui.feature.inspiration

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import coil.request.ImageRequest
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.model.InspirationCard
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.buildCommonPlayerView
import com.dortefen.vshow.app.extension.launchMaterialImagePreview
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.app.util.ExoPlayerCacheManager
import com.dortefen.vshow.databinding.ActivityInspirationCaseBinding
import com.dortefen.vshow.ui.feature.web.ProtocolHybridActivity
import com.dortefen.vshow.ui.new_ui.home.HomeActivity
import java.io.File
import java.util.UUID
import res.R

/**
 * 灵感案例详情页
 */
@UnstableApi
class InspirationCaseActivity : VShowActivity<ActivityInspirationCaseBinding>() {

    /**
     * Set once in setupView from the intent extra. Every setup, click and tracking method reads it
     * through a null guard, so a null card makes them all do nothing.
     */
    private var inspirationCard: InspirationCard? = null
    /**
     * Flipped by each tap on the analysis header. It drives both the content visibility and the
     * icon rotation, and it starts true so the first tap collapses the section.
     */
    private var isExpanded = true // 默认展开
    /**
     * Kept in a field so onDestroy can remove the same instance that setupVideoPreview added.
     */
    private var playerListener: Player.Listener? = null

    /**
     * Built on first access, by any method that touches exoPlayer. Decoder fallback lets Media3
     * try another decoder when the preferred one fails to initialise.
     */
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(this)
            .setRenderersFactory(
                DefaultRenderersFactory(this).setEnableDecoderFallback(true)
            )
            .build().apply {
                // With playWhenReady already true, playback starts by itself as soon as prepare()
                // has buffered enough.
                playWhenReady = true
            }
    }

    /**
     * Shared cache-backed factory from ExoPlayerCacheManager. setupVideoPreview uses it only for
     * http and https sources.
     */
    private val cacheDataSourceFactory: CacheDataSource.Factory by lazy {
        ExoPlayerCacheManager.getCacheDataSourceFactory()
    }

    companion object {
        private const val KEY_INSPIRATION_CARD = "inspiration_card"

        /**
         * Puts the card under the same key that setupView reads back with getParcelableExtra.
         */
        fun start(context: Context, card: InspirationCard) {
            val intent = Intent(context, InspirationCaseActivity::class.java)
            intent.putExtra(KEY_INSPIRATION_CARD, card)
            context.startActivity(intent)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setupView(savedInstanceState: Bundle?) {
        // 处理状态栏和导航栏适配
        ViewCompat.setOnApplyWindowInsetsListener(binding.inspirationContainer) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads the root container by the system bar insets so content is not drawn under the
            // status or navigation bar. Returning CONSUMED stops these insets from reaching child
            // views.
            view.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            WindowInsetsCompat.CONSUMED
        }

        // A missing or unreadable extra yields null. The screen then finishes before any tracking,
        // listeners or views are set up.
        inspirationCard = intent.getParcelableExtra(KEY_INSPIRATION_CARD)
        if (inspirationCard == null) {
            finish()
            return
        }
        // All five steps rely on the card being non-null here; only trackPageEnter sends an event.
        trackPageEnter()
        setupBackButton()
        setupVideo()
        setupBottomCard()
        setupExpandCollapse()
    }

    override fun observeViewModel() {
    }

    private fun setupBackButton() {
        binding.backIcon.setOnAntiFastClickListener {
            finish()
        }
    }

    private fun setupVideo() {
        // A null card, a null preview or an unknown value all take the video path. That path
        // returns early when videoUrl is empty, leaving the container blank.
        when (inspirationCard?.preview) {
            "video" -> setupVideoPreview()
            "image" -> setupImagePreview()
            else -> setupVideoPreview() // 默认视频
        }
    }

    private fun setupVideoPreview() {
        val videoUrl = inspirationCard?.videoUrl
        // A null or empty URL adds no player view and never calls prepare().
        if (videoUrl.isNullOrEmpty()) return

        // 使用统一的视频播放器构建方法
        val playerView = buildCommonPlayerView(isVideoLandscape = false)

        playerView.player = exoPlayer
        // ZOOM fills the whole container and crops whichever dimension overflows, instead of
        // letterboxing.
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        playerView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        binding.videoContainer.addView(playerView)

        // 播放器事件监听
        playerListener = object : Player.Listener {
            @SuppressLint("SwitchIntDef")
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // Only READY, which is just logged, and ENDED are handled. Other states fall
                // through with no effect.
                when (playbackState) {
                    Player.STATE_READY -> {
                        Log.d("ExoPlayer", "Video ready")
                    }

                    Player.STATE_ENDED -> {
                        // 播放结束，回到开头并停止播放
                        exoPlayer.seekTo(0)
                        // Rewinding and clearing playWhenReady leaves the video paused at its
                        // start, so it neither loops nor restarts by itself.
                        exoPlayer.playWhenReady = false
                    }
                }
            }

            // isPlaying turns false on pause, buffering, end or error, so the screen is kept on
            // only while frames are actually advancing.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                // 播放中保持屏幕常亮
                if (isPlaying) {
                    setKeepScreenOn()
                } else {
                    clearKeepScreenOn()
                }
            }
        }
        // The listener is attached before setMediaSource and prepare, so state changes from the
        // first preparation are seen.
        exoPlayer.addListener(playerListener!!)

        // 播放视频，无 scheme 时按本地文件路径处理
        val videoUri = try {
            val uri = Uri.parse(videoUrl)
            val scheme = uri.scheme
            if (scheme.isNullOrEmpty()) Uri.fromFile(File(videoUrl)) else uri
        } catch (_: Exception) {
            Uri.fromFile(File(videoUrl))
        }
        val mediaItem = MediaItem.fromUri(videoUri)
        val mediaSource = if (videoUri.scheme == "http" || videoUri.scheme == "https") {
            // http(s) 走缓存数据源工厂
            DefaultMediaSourceFactory(cacheDataSourceFactory)
                .createMediaSource(mediaItem)
        } else {
            // 本地文件或其他scheme，使用普通MediaSource
            val dataSourceFactory = DefaultDataSource.Factory(this)
            DefaultMediaSourceFactory(dataSourceFactory)
                .createMediaSource(mediaItem)
        }

        // setMediaSource replaces any earlier item, and prepare() starts loading. With
        // playWhenReady true, playback begins once the player is ready.
        exoPlayer.setMediaSource(mediaSource)
        exoPlayer.prepare()
    }

    private fun setupImagePreview() {
        // 静态图预览，可以使用封面图
        val thumbnail = inspirationCard?.thumbnail
        // With no thumbnail, nothing is added and the preview area stays empty.
        if (thumbnail.isNullOrEmpty()) return

        val imageView = com.google.android.material.imageview.ShapeableImageView(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        // Coil's shared loader fetches the image asynchronously. The same placeholder drawable is
        // shown while loading and after an error.
        val imageLoader = coil.Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(thumbnail)
            .target(imageView)
            .crossfade(true)
            .placeholder(R.drawable.inspiration_image_placeholder)
            .error(R.drawable.inspiration_image_placeholder)
            .build()
        imageLoader.enqueue(request)

        binding.videoContainer.addView(imageView)
    }

    private fun setupBottomCard() {
        // A null card or conf returns before anything is set, including the action button's text
        // and click listener.
        val card = inspirationCard ?: return
        val conf = card.conf ?: return
        
        // 调试日志
        Log.d("InspirationCase", "setupBottomCard - type: ${conf.type}, refer: ${conf.refer}")

        // 根据type显示不同的内容
        when (conf.type) {
            "material" -> conf.refer?.let {
                // For material and portrait, refer.image feeds the images. For text, refer.text
                // feeds the lines. Any other type passes conf.tag as the tags, refer.label as the
                // description and refer.text as the tips. A null refer hides all content
                // containers.
                setupMaterialType(it.image, it.label)
            } ?: run {
                Log.d("InspirationCase", "material type but refer is null")
                hideAllContainers()
            }

            "portrait" -> conf.refer?.let {
                setupPortraitType(it.image, it.label)
            } ?: run {
                Log.d("InspirationCase", "portrait type but refer is null")
                hideAllContainers()
            }

            "text" -> {
                val refer = conf.refer
                Log.d("InspirationCase", "text type - refer: $refer")
                refer?.let {
                    setupTextType(it.text, it.label)
                } ?: run {
                    Log.d("InspirationCase", "text type but refer is null")
                    hideAllContainers()
                }
            }

            else -> conf.refer?.let {
                setupTagType(conf.tag, it.label, it.text)
            } ?: run {
                Log.d("InspirationCase", "other type but refer is null")
                hideAllContainers()
            }
        }

        // 设置按钮
        binding.actionButton.text = conf.button ?: ""
        // Once conf is non-null the listener is always set, even when the button text is empty.
        binding.actionButton.setOnAntiFastClickListener { handleActionClick() }
    }


    /**
     * 隐藏所有内容容器
     */
    private fun hideAllContainers() {
        // Hides the same five views that each setup method toggles, leaving the bottom card with
        // no content section.
        binding.materialContainer.visibleOrGone(false)
        binding.portraitContainer.visibleOrGone(false)
        binding.textContainer.visibleOrGone(false)
        binding.tagsContainer.visibleOrGone(false)
        binding.analysisDescText.visibleOrGone(false)
    }

    /**
     * 设置待用素材类型
     */
    private fun setupMaterialType(
        images: List<String>?,
        @Suppress("UNUSED_PARAMETER") desc: String?
    ) {
        // Each type method shows exactly one content container and hides the other four views, so
        // only one layout is visible at a time.
        binding.materialContainer.visibleOrGone(true)
        binding.portraitContainer.visibleOrGone(false)
        binding.textContainer.visibleOrGone(false)
        binding.tagsContainer.visibleOrGone(false)
        binding.analysisDescText.visibleOrGone(false)

        // 清空之前的图片
        binding.materialImagesLayout.removeAllViews()

        // Blank URLs are dropped. If none remain, the container stays visible but empty and the
        // description text is left unchanged.
        val imageList = images?.filter { it.isNotEmpty() } ?: emptyList()
        if (imageList.isEmpty()) return

        // 更新描述文本
        binding.materialDescText.text =
            getString(R.string.inspiration_material_desc, imageList.size, "70")
        // The string is formatted with the image count and a fixed second argument.
        binding.materialDescText.visibleOrGone(true)

        // 动态添加图片，使用ShapeableImageView实现圆角
        val imageSize =
            resources.getDimensionPixelSize(R.dimen.inspiration_material_image_size)
        val imageCornerRadius =
            resources.getDimension(R.dimen.inspiration_material_image_corner_radius)
        val imageMargin =
            resources.getDimensionPixelSize(R.dimen.inspiration_material_image_margin)

        // Thumbnails are created at a fixed square size. Only the gaps get a margin: with three
        // images, the first two get marginEnd and the last gets none.
        imageList.forEachIndexed { index, imageUrl ->
            val imageView = com.google.android.material.imageview.ShapeableImageView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    imageSize,
                    imageSize
                ).apply {
                    // 最后一张不添加右边距
                    if (index < imageList.size - 1) {
                        marginEnd = imageMargin
                    }
                }
                scaleType = ImageView.ScaleType.CENTER_CROP

                // 设置圆角
                shapeAppearanceModel = this.shapeAppearanceModel
                    .toBuilder()
                    .setAllCornerSizes(imageCornerRadius)
                    .build()

                // 设置点击事件
                setOnClickListener {
                    // Each click previews the URL captured for that particular thumbnail.
                    launchMaterialImagePreview(imageUrl, "素材预览")
                }
            }

            // 使用Coil加载图片
            val imageLoader = coil.Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(imageUrl)
                .target(imageView)
                .crossfade(true)
                .build()
            // Each request is enqueued on its own, so thumbnails can appear in any order; no
            // placeholder is set here.
            imageLoader.enqueue(request)

            binding.materialImagesLayout.addView(imageView)
        }
    }

    /**
     * 设置人像类型
     */
    private fun setupPortraitType(images: List<String>?, desc: String?) {
        // Only the first image of the list is used. If it is missing or empty, the image view
        // keeps its layout size and has no click handler.
        binding.materialContainer.visibleOrGone(false)
        binding.portraitContainer.visibleOrGone(true)
        binding.textContainer.visibleOrGone(false)
        binding.tagsContainer.visibleOrGone(false)
        binding.analysisDescText.visibleOrGone(false)

        // 设置人像图片
        images?.firstOrNull()?.let { imageUrl ->
            if (imageUrl.isNotEmpty()) {
                // 动态设置ImageView高度等于宽度
                binding.portraitImage.post {
                    // post() runs after layout, so the width is measured by then. Copying it into
                    // the height makes the image square; a width of 0 leaves the height unchanged.
                    val width = binding.portraitImage.width
                    if (width > 0) {
                        val layoutParams = binding.portraitImage.layoutParams
                        layoutParams.height = width
                        binding.portraitImage.layoutParams = layoutParams
                    }
                }

                // 设置默认图显示（加载中）
                val imageLoader = coil.Coil.imageLoader(binding.portraitImage.context)
                val request = ImageRequest.Builder(binding.portraitImage.context)
                    .data(imageUrl)
                    .target(binding.portraitImage)
                    .crossfade(true)
                    .placeholder(R.drawable.inspiration_image_placeholder)
                    .error(R.drawable.inspiration_image_placeholder)
                    .build()
                // The same placeholder is used for loading and for errors.
                imageLoader.enqueue(request)

                // 添加点击事件，预览图片
                binding.portraitImage.setOnClickListener {
                    // The click previews the same URL that was loaded into the view.
                    launchMaterialImagePreview(imageUrl, "人像预览")
                }
            }
        }

        // 设置讲解文本
        val portraitText = getString(R.string.inspiration_portrait_desc)
        // The explanation text always comes from a string resource.
        binding.portraitDescText.text = portraitText
        binding.portraitDescText.visibleOrGone(true)
    }

    /**
     * 设置标签类型
     */
    private fun setupTagType(
        tags: List<String>?,
        desc: String?,
        tips: List<String>?
    ) {
        // The tags layout reuses the tagsContainer that setupTextType also fills.
        binding.materialContainer.visibleOrGone(false)
        binding.portraitContainer.visibleOrGone(false)
        binding.textContainer.visibleOrGone(false)
        binding.tagsContainer.visibleOrGone(true)
        binding.analysisDescText.visibleOrGone(false)

        // 设置描述文本
        desc?.let { binding.tagsDescText.text = it }

        // 设置标签
        binding.tagsLayout.removeAllViews()
        // removeAllViews first ensures repeated calls do not stack old tag views.
        binding.tagsLayout.visibleOrGone(true)

        // A null tag list leaves tagsLayout visible but empty.
        tags?.forEach { tag ->
            val tagView = android.widget.TextView(this).apply {
                text = tag
                setBackgroundResource(R.drawable.bg_inspiration_tag)
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.inspiration_tag_padding_horizontal),
                    resources.getDimensionPixelSize(R.dimen.inspiration_tag_padding_vertical),
                    resources.getDimensionPixelSize(R.dimen.inspiration_tag_padding_horizontal),
                    resources.getDimensionPixelSize(R.dimen.inspiration_tag_padding_vertical)
                )
                setTextColor(
                    resources.getColor(
                        R.color.inspiration_tag_text,
                        null
                    )
                )
                textSize = 12f
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Each tag gets a fixed end margin, so the row never wraps; tags that do not
                    // fit are clipped by the LinearLayout.
                    marginEnd = 8
                }
            }
            binding.tagsLayout.addView(tagView)
        }

        // 设置提示文本
        tips?.firstOrNull()?.let { tip ->
            binding.tagsTipText.text = tip
            // Only the first tip is shown. An empty tip hides the view, while a null list or null
            // first tip leaves it as it was.
            binding.tagsTipText.visibleOrGone(tip.isNotEmpty())
        }
    }

    /**
     * 设置话术类型
     */
    private fun setupTextType(texts: List<String>?, label: String?) {
        // Texts are laid out by hand in the tags layout: a vertical stack of horizontal rows
        // holding the title, one chip per text and a closing suffix.
        Log.d("InspirationCase", "setupTextType called - texts: $texts, label: $label")
        
        binding.materialContainer.visibleOrGone(false)
        binding.portraitContainer.visibleOrGone(false)
        binding.textContainer.visibleOrGone(false)
        // The text type uses tagsContainer, not textContainer, which stays hidden.
        binding.tagsContainer.visibleOrGone(true)
        binding.analysisDescText.visibleOrGone(false)

        // 直接在 llTagsContainer 内显示话术列表，类似标签样式
        binding.tagsLayout.removeAllViews()
        
        // A null or empty list hides the description, the row area and the tip, leaving only the
        // empty container.
        if (texts.isNullOrEmpty()) {
            Log.d("InspirationCase", "texts is null or empty")
            // 如果没有话术，也要隐藏相关UI
            binding.tagsDescText.visibleOrGone(false)
            binding.tagsLayout.visibleOrGone(false)
            binding.tagsTipText.visibleOrGone(false)
            return
        }
        
        Log.d("InspirationCase", "texts size: ${texts.size}")
        
        // 将 tagsLayout 设置为垂直方向
        binding.tagsLayout.orientation = LinearLayout.VERTICAL
        // The orientation is switched to vertical so each horizontal row below stacks as its own
        // line.
        binding.tagsLayout.visibleOrGone(true)
        
        // 创建第一行：标题 + 标签
        var currentLine = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = getDp(8) // 行间距
            }
        }
        
        // 添加标题
        val titleView = android.widget.TextView(this).apply {
            text = "该商家填写了"
            textSize = 12f
            setTextColor(resources.getColor(R.color.inspiration_text_secondary, null))
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = android.view.Gravity.TOP
            }
        }
        currentLine.addView(titleView)
        
        // 添加话术标签，超出可用宽度时换行
        val maxWidth = resources.displayMetrics.widthPixels - (getDp(32) + getDp(32))
        // Available width is the screen width minus 64dp. The title is counted as a fixed 100dp,
        // not its measured width. Example: a 1080px screen at density 3 gives maxWidth 888 and a
        // starting currentX of 300.
        var currentX = getDp(100) // 标题宽度预留
        
        texts.forEach { text ->
            Log.d("InspirationCase", "Adding tag: $text")
            val tagView = android.widget.TextView(this).apply {
                this.text = text
                setBackgroundResource(R.drawable.bg_inspiration_tag)
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.inspiration_tag_padding_horizontal),
                    resources.getDimensionPixelSize(R.dimen.inspiration_tag_padding_vertical),
                    resources.getDimensionPixelSize(R.dimen.inspiration_tag_padding_horizontal),
                    resources.getDimensionPixelSize(R.dimen.inspiration_tag_padding_vertical)
                )
                setTextColor(resources.getColor(R.color.inspiration_tag_text, null))
                textSize = 12f
                maxLines = 1
                ellipsize = android.text.TextUtils.TruncateAt.END
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = getDp(4)
                    marginEnd = getDp(4)
                    gravity = android.view.Gravity.TOP
                }
            }
            
            // 估算标签宽度（简单估算）
            tagView.measure(0, 0)
            // measure(0, 0) uses UNSPECIFIED specs, giving the chip's natural single-line width,
            // plus 8dp for its 4dp start and end margins. A row wraps only if it already holds a
            // chip besides the title. Example with maxWidth 888: currentX 300 plus a 650 chip
            // gives 950, but the first row holds only the title, so the chip stays. A following
            // 200-wide chip gives 1150 with two children present, so it wraps.
            val estimatedWidth = tagView.measuredWidth + getDp(8) // 包括左右margin
            
            // 检查是否需要换行
            if (currentX + estimatedWidth > maxWidth && currentLine.childCount > (if (currentLine.getChildAt(0) === titleView) 1 else 0)) {
                // 当前行已满，添加到容器并创建新行
                binding.tagsLayout.addView(currentLine)
                // The full row has just been committed to tagsLayout. The new row starts at x = 0,
                // since only the first row reserves room for the title.
                currentLine = LinearLayout(this).apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        bottomMargin = getDp(8)
                    }
                }
                currentX = 0
            }
            
            currentLine.addView(tagView)
            // currentX grows by the estimated width, margins included. Clipping from ellipsize is
            // not reflected here.
            currentX += estimatedWidth
        }
        
        // 添加"等关键词。"
        val suffixView = android.widget.TextView(this).apply {
            text = "等关键词。"
            textSize = 12f
            setTextColor(resources.getColor(R.color.inspiration_text_secondary, null))
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = android.view.Gravity.TOP
            }
        }
        suffixView.measure(0, 0)
        // The suffix moves to a new row only if it would overflow and the current row already has
        // children. Its width is checked without any margin.
        if (currentX + suffixView.measuredWidth > maxWidth && currentLine.childCount > 0) {
            // 需要换行
            binding.tagsLayout.addView(currentLine)
            currentLine = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = getDp(8)
                }
            }
        }
        currentLine.addView(suffixView)
        // The last row is always added, so the suffix appears even when the loop never wrapped.
        binding.tagsLayout.addView(currentLine)
        
        // 隐藏描述文本（因为已经在llTags中显示了）
        binding.tagsDescText.visibleOrGone(false)
        
        // 添加提示文本
        binding.tagsTipText.text = "填写的信息越具体，视频越详细，更容易精准击中目标客户需求。"
        // In this layout the tip is a fixed sentence, not taken from the card.
        binding.tagsTipText.visibleOrGone(true)
    }

    private fun getDp(dp: Int): Int {
        // Multiplies by the density and truncates toward zero. Example: 4dp at density 2.75 gives
        // 11px.
        return (dp * resources.displayMetrics.density).toInt()
    }

    private fun setupExpandCollapse() {
        binding.analysisHeaderLayout.setOnAntiFastClickListener {
            // Each tap inverts the state. Expanded shows the content with the icon at 0°;
            // collapsed hides it with the icon at 180°.
            isExpanded = !isExpanded
            binding.analysisContentLayout.visibleOrGone(isExpanded)

            // 更新图标旋转角度
            val rotation = if (isExpanded) 0f else 180f
            binding.expandIcon.rotation = rotation
        }
    }

    /**
     * 处理操作按钮点击，跳转配置
     */
    private fun handleActionClick() {
        // The click is tracked before branching, so even a null conf or an unknown jump value
        // records an event.
        trackCreateWorkClick()
        val conf = inspirationCard?.conf
        when (conf?.jump) {
            "material" -> {
                // 跳转到主页的tab（索引1）
                val intent = Intent(this, HomeActivity::class.java).apply {
                    // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity in the task and
                    // clears activities above it. Tab index 1 arrives with the intent, and this
                    // screen then finishes.
                    putExtra("tabIndex", 1)
                    flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                startActivity(intent)
                finish()
            }

            "serviceInfo" -> {
                // 跳转到服务信息填写页
                val intent = Intent(this, ProtocolHybridActivity::class.java).apply {
                    // The page URL is the vshow.h5.app system property, or a built-in default
                    // base, with the service form path appended. This screen stays on the back
                    // stack.
                    putExtra("url", System.getProperty("vshow.h5.app", "https://app.example/") + "dsx/user/service/info/formPage")
                    putExtra("title", getString(R.string.service_info_title))
                }
                startActivity(intent)
            }

            else -> {
                // 默认返回上一页
                finish()
            }
        }
    }

    // region 埋点

    /** 灵感案例详情页-进入页面埋点。 */
    private fun trackPageEnter() {
        val card = inspirationCard ?: return
        // A fresh UUID per event fills both the session and the trace id, so the entry event and
        // the click event share no id.
        val multiCreativeId = UUID.randomUUID().toString()
        // Here any preview other than "video", null included, reports the thumbnail as videoUrl.
        val videoUrl = if (card.preview == "video") card.videoUrl else card.thumbnail
        track(
            PageType.InspirationCaseDetailEnter.eventId,
            TrackParams(
                sessionId = multiCreativeId,
                traceId = multiCreativeId,
                pageType = PageType.InspirationCaseDetailEnter.tag,
                actionType = ActionType.PageEnter.tag,
                inspirationId = card.id,
                inspirationTab = card.conf?.type,
                videoUrl = videoUrl
            )
        )
    }

    /** 灵感案例详情页-点击创作按钮埋点。 */
    private fun trackCreateWorkClick() {
        // Uses the same card guard and id scheme as trackPageEnter, with the click page and action
        // tags.
        val card = inspirationCard ?: return
        val multiCreativeId = UUID.randomUUID().toString()
        val videoUrl = if (card.preview == "video") card.videoUrl else card.thumbnail
        track(
            PageType.InspirationCaseDetailCreateClick.eventId,
            TrackParams(
                sessionId = multiCreativeId,
                traceId = multiCreativeId,
                pageType = PageType.InspirationCaseDetailCreateClick.tag,
                actionType = ActionType.CreateWorkClick.tag,
                inspirationId = card.id,
                inspirationTab = card.conf?.type,
                videoUrl = videoUrl
            )
        )
    }

    // endregion

    override fun onDestroy() {
        // Detaches the stored listener before release(), so no callbacks reach this destroyed
        // activity.
        super.onDestroy()
        // 移除监听器
        playerListener?.let {
            exoPlayer.removeListener(it)
        }
        // 释放播放器
        exoPlayer.release()
        // 清除屏幕常亮标志
        clearKeepScreenOn()
    }

    override fun onPause() {
        // ExoPlayer.pause() clears playWhenReady, so playback does not restart by itself after the
        // pause.
        super.onPause()
        // 暂停播放时清除屏幕常亮
        exoPlayer.pause()
        clearKeepScreenOn()
    }

    private fun setKeepScreenOn() {
        // FLAG_KEEP_SCREEN_ON lasts only while this window holds it. clearKeepScreenOn removes it
        // on pause, destroy and whenever playback stops.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun clearKeepScreenOn() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
