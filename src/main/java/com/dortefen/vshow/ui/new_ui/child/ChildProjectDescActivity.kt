/*
 * Shows one template's detail page: its title, its intro text, a cover image or video, and a
 * create button. setupView applies the window insets and then calls setupPages, which reads the
 * "child_model" parcelable extra, stores it, hands it to the view model, records an exposure
 * event, binds texts and click listeners, and builds the media view. The view model drives the
 * page back through two flows. Each state emission re-applies the expanded or collapsed
 * description layout. Events show or hide loading, show messages, or start the input or
 * spoken-script activity. The ExoPlayer is built on first access, paused in onPause and released
 * in onDestroy.
 */
package com.dortefen.vshow.ui.new_ui.child

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.annotation.OptIn
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import coil.request.ImageRequest
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.model.ChildProjectInputControl
import com.dortefen.vshow.app.data.model.SpokenScriptConfig
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.buildCommonPlayerView
import com.dortefen.vshow.app.extension.imageLoader
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.app.util.ExoPlayerCacheManager
import com.dortefen.vshow.databinding.ActivityChileProjectDescBinding
import com.dortefen.vshow.ui.new_ui.spoken.SpokenScriptActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.UUID

@UnstableApi
class ChildProjectDescActivity : VShowActivity<ActivityChileProjectDescBinding>() {

    companion object {
        // 常量
        private const val ANIMATION_DURATION = 300L
        /**
         * Used as height = width * 16/9, so the media box is portrait; a 1080 px wide screen gives
         * a 1920 px tall box.
         */
        private const val ASPECT_RATIO = 16f / 9f
        /**
         * Cap for the expanded description area, converted with the screen density; at density 3.0
         * it becomes 1300 px.
         */
        private const val DESC_MAX_HEIGHT_DP = 433.5f
    }

    /**
     * Set only when setupPages finds the "child_model" extra; stays null otherwise.
     */
    private var templateData: TemplateData? = null
    private val viewModel by viewModels<ChildProjectDescViewModel>()

    /**
     * Kept so onDestroy can remove the same listener instance; it stays null when the cover is an
     * image.
     */
    private var playerListener: Player.Listener? = null

    // 延迟初始化ExoPlayer
    private val exoPlayer by lazy {
        // Media is read through the cache data source factory, and decoder fallback lets the
        // renderer try another decoder when the first one fails to initialise.
        ExoPlayer.Builder(this)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(ExoPlayerCacheManager.getCacheDataSourceFactory())
            )
            .setRenderersFactory(
                DefaultRenderersFactory(this).setEnableDecoderFallback(true)
            )
            .build()
            .apply {
                // Playback starts as soon as prepare finishes buffering, with no explicit play
                // call.
                playWhenReady = true
            }
    }

    // 高度动画方法
    private fun animateSubContainerHeight(isExpanded: Boolean) {
        // When expanded and the content is taller than the cap, the target is the cap. Otherwise
        // it is the full measured height. For example, with a cap of 1300 px, an expanded
        // measurement of 2000 px gives 1300, one of 800 px gives 800, and collapsed always uses
        // the measurement.
        val expandedMaxPx = (DESC_MAX_HEIGHT_DP * resources.displayMetrics.density).toInt()
        // Posted so the container has a real width by the time it is measured.
        binding.templateSubContainer.post {
            // Exact width with an unspecified height yields the content's full natural height,
            // regardless of the height it currently has.
            binding.templateSubContainer.measure(
                View.MeasureSpec.makeMeasureSpec(binding.templateSubContainer.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val measuredHeight = binding.templateSubContainer.measuredHeight

            // 确定目标高度，未超过上限时使用实际测量高度
            val targetHeight = when {
                isExpanded && measuredHeight > expandedMaxPx -> expandedMaxPx
                else -> ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // WRAP_CONTENT is a negative sentinel, so it is swapped for the measured pixel height
            // before it reaches the animators.
            val finalHeight = if (targetHeight != ViewGroup.LayoutParams.WRAP_CONTENT) targetHeight else measuredHeight

            // 动画templateSubContainer高度
            animateView(
                view = binding.templateSubContainer,
                targetHeight = finalHeight
            )

            // 动画templateScroll高度
            val scrollLayoutParams = binding.templateScroll.layoutParams
            val currentScrollHeight = scrollLayoutParams.height

            // The scroll view is animated to the same height as the container, over the same
            // duration, so both resize together.
            if (currentScrollHeight != finalHeight) {
                ValueAnimator.ofInt(currentScrollHeight, finalHeight).apply {
                    duration = ANIMATION_DURATION
                    addUpdateListener { animator ->
                        scrollLayoutParams.height = animator.animatedValue as Int
                        binding.templateScroll.layoutParams = scrollLayoutParams
                    }
                    start()
                }
            } else {
                scrollLayoutParams.height = finalHeight
                binding.templateScroll.layoutParams = scrollLayoutParams
            }

            // 重置templateDesc高度
            val descLayoutParams = binding.templateDesc.layoutParams
            // The text view wraps its content so it can take its new line count, while the scroll
            // view above it limits the visible height.
            descLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.templateDesc.layoutParams = descLayoutParams
        }
    }

    // 单个视图的高度动画
    private fun animateView(
        view: View,
        targetHeight: Int
    ) {
        // The same LayoutParams object is changed and reassigned on every frame, because
        // reassigning it triggers a new layout.
        val layoutParams = view.layoutParams
        val currentHeight = layoutParams.height

        // When the heights already match there is no animation, but the params are still
        // reassigned to request a layout.
        if (currentHeight != targetHeight) {
            ValueAnimator.ofInt(currentHeight, targetHeight).apply {
                duration = ANIMATION_DURATION
                addUpdateListener { animator ->
                    layoutParams.height = animator.animatedValue as Int
                    view.layoutParams = layoutParams
                }
                start()
            }
        } else {
            // 当目标高度等于当前高度时，直接设置
            layoutParams.height = targetHeight
            view.layoutParams = layoutParams
        }
    }

    // 构建埋点参数
    private fun createTrackParams(pageType: String, actionType: String, templateId: String) =
        UUID.randomUUID().toString().let { uuid ->
            TrackParams(
                sessionId = uuid,
                traceId = uuid,
                pageType = pageType,
                actionType = actionType,
                appId = templateId
            )
        }

    // 启动新页面方法
    private fun launchChildProjectInput(
        control: ChildProjectInputControl,
        appName: String,
        appDesc: String,
        appId: Int,
        appType: Int,
        cateName: String
    ) {
        // All fields travel in one Bundle under the "data" key; control must be Serializable for
        // putSerializable.
        startActivity(
            Intent(this, ChildProjectInputActivity::class.java).apply {
                putExtra("data", Bundle().apply {
                    putSerializable("control", control)
                    putString("appName", appName)
                    putString("appDesc", appDesc)
                    putInt("appId", appId)
                    putInt("appType", appType)
                    putString("cateName", cateName)
                })
            }
        )
    }

    private fun launchSpokenScriptPage(model: TemplateData, spokenScriptConfig: SpokenScriptConfig) {
        startActivity(
            Intent(this, SpokenScriptActivity::class.java).apply {
                // The template is passed whole to the spoken-script page, together with the config
                // that came with the event.
                putExtra("templateData", model)
                putExtra("spokenScriptConfig", spokenScriptConfig)
            }
        )
    }

    // 媒体视图设置
    private fun setupMediaView(model: TemplateData) {
        // Screen width times 16/9 gives the portrait height shared by both media kinds.
        val targetHeight = (resources.displayMetrics.widthPixels * ASPECT_RATIO).toInt()
        val container = binding.childContainer

        // A null cover type adds no view, leaving the container empty.
        when (model.getCoverType()) {
            MediaType.Image -> {
                container.addView(ImageView(this).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        targetHeight
                    )
                    // Coil loads the image asynchronously straight into this ImageView.
                    imageLoader.enqueue(
                        ImageRequest.Builder(context)
                            .data(model.appCover)
                            .target(this)
                            .build()
                    )
                })
            }

            MediaType.Video -> {
                container.addView(
                    buildCommonPlayerView().apply {
                        // The view is attached to the lazily built player, so this line is where a
                        // video page first creates it.
                        player = exoPlayer
                    }
                )

                // 播放结束后回到开头并暂停
                playerListener = object : Player.Listener {
                    // Only delegates to the default; playing-state changes cause no behaviour
                    // here.
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        super.onIsPlayingChanged(isPlaying)
                    }

                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        // On end the player jumps back to the start and clears playWhenReady, so
                        // the first frame stays shown, paused, instead of the last one.
                        if (playbackState == Player.STATE_ENDED) {
                            exoPlayer.seekTo(0)
                            exoPlayer.playWhenReady = false
                        }
                    }
                }.also { exoPlayer.addListener(it) }

                // appCover serves as the video URI as well as the image URL; prepare starts
                // loading, and playWhenReady makes it autoplay.
                exoPlayer.setMediaItem(MediaItem.fromUri(model.appCover))
                exoPlayer.prepare()
            }

            null -> {}
        }
    }

    @OptIn(UnstableApi::class)
    private fun setupPages() {
        // Without this extra nothing is bound: the texts stay empty, there are no click listeners
        // and there is no media view.
        intent?.getParcelableExtra<TemplateData>("child_model")
            ?.let { data ->
                val isSpokenScript = intent?.getBooleanExtra("SpokenScript", false) ?: false
                templateData = data
                // The view model gets the template before any listener can send it an action that
                // depends on it.
                viewModel.trySendAction(Action.SetChildModelState(data))
                tracePageExpose(data.id)
                with(binding) {
                    // 文本设置
                    templateTitle.text = data.appName
                    templateDesc.text = data.appIntroduction
                    create.text = data.appInnerBtnName

                    // 事件监听器
                    back.setOnAntiFastClickListener {
                        finish()
                    }

                    create.setOnAntiFastClickListener {
                        track(
                            PageType.TemplateDetailMakeClick.eventId,
                            createTrackParams(
                                PageType.TemplateDetailMakeClick.tag,
                                ActionType.TemplateDetailMakeClick.tag,
                                data.id.toString()
                            )
                        )
                        // Spoken-script templates fetch their script config; all others go through
                        // the equity check.
                        if(isSpokenScript) {
                            viewModel.trySendAction(Action.FetchSpokenScriptConfig)
                        }else{
                            viewModel.trySendAction(Action.CheckChildProjectEquity)
                        }
                    }
                    setupMediaView(data)
                }
            }
    }

    private fun toggleDescription(isExpanded: Boolean) {
        with(binding) {
            // Collapsed shows two lines; expanded removes the limit.
            templateDesc.maxLines = if (isExpanded) Int.MAX_VALUE else 2
            templateCollapse.isVisible = isExpanded
            templateDescExpanded.isVisible = !isExpanded

            // Runs on every state emission, including the first, so the initial layout also goes
            // through the measure-and-animate path.
            animateSubContainerHeight(isExpanded)


            // These listeners are registered again on every state emission, replacing the earlier
            // ones.
            templateDescExpanded.setOnAntiFastClickListener {
                viewModel.trySendAction(Action.SetExpandedState(true))
            }
            templateCollapse.setOnAntiFastClickListener {
                viewModel.trySendAction(Action.SetExpandedState(false))
            }

            // The create button becomes visible once the first state has arrived.
            create.isVisible = true
        }
    }

    private fun tracePageExpose(templateId: Int) {
        track(
            PageType.TemplateDetailEnter.eventId,
            createTrackParams(
                PageType.TemplateDetailEnter.tag,
                ActionType.TemplateDetailEnter.tag,
                templateId.toString()
            )
        )
    }

    /**
     * Both flows are collected in lifecycleScope, so collection keeps going until the activity is
     * destroyed.
     */
    override fun observeViewModel() {
        // 收集ViewModel状态Flow
        viewModel.stateFlow.onEach { state ->
            toggleDescription(state.isExpanded)
        }.launchIn(lifecycleScope)

        // 收集ViewModel事件Flow
        viewModel.eventFlow.onEach { event ->
            when (event) {
                is Event.Loading -> {
                    if (event.show) {
                        loadingWithMessage.setTitle("加载中...").show()
                    } else {
                        loadingWithMessage.dismiss()
                    }
                }
                is Event.Message -> {
                    showMessage(event.message)
                }
                is Event.LaunchChildProjectInput -> {
                    launchChildProjectInput(
                        event.control,
                        event.appName,
                        event.appDesc,
                        event.appId,
                        event.appType,
                        event.cateName
                    )
                }

                is Event.LaunchSpokenScriptPage -> {
                    launchSpokenScriptPage(
                        event.model,
                        event.config
                    )
                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放播放器
        playerListener?.let { exoPlayer.removeListener(it) }
        exoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        // Pausing keeps the position and clears playWhenReady, so the video does not resume by
        // itself when the page returns.
        exoPlayer.pause()
    }

    @OptIn(UnstableApi::class)
    override fun setupView(savedInstanceState: Bundle?) {
        systemBarUiModeLight()
        // 处理系统栏内边距
        ViewCompat.setOnApplyWindowInsetsListener(binding.templateContainer) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // No top padding is applied, only the sides and bottom; returning CONSUMED keeps child
            // views from receiving these insets.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        // Page setup runs after the insets listener is in place.
        setupPages()
    }
}
