/*
 * Collects extension and top-level helpers for the UI. These cover pixel conversion from a density
 * read once at load, EditText listeners that trim text or hide the keyboard, and click throttling.
 * They also provide visibility and fade helpers, a date-time picker that starts at the current
 * moment, and three PlayerView builders that size the view from screen width and pick a resize
 * mode. getVideoDimensions returns (0, 0) on failure, and the size-based builder treats that as
 * not landscape. startLoadingAnimation keeps at most one dot animator per TextView, cancelling it
 * on a restart or detach.
 */
package com.dortefen.vshow.app.extension

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.OptIn
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import app.resources3.R2
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.dortefen.wmda.autobury.WmdaAgent
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Read once when this file's class is initialized, so later density changes are not seen by dp or
 * getDensity; the item width helpers below read the density again on each call.
 */
private val density = app.resources.displayMetrics.density

/**
 * Rounds to the nearest pixel by adding 0.5 before truncating: 10.dp at density 2.75 is 27.5 + 0.5
 * = 28.0, giving 28.
 */
val Int.dp: Int
    get() = (this * density + 0.5).toInt()

val Float.dp: Int
    get() = (this * density + 0.5).toInt()

/**
 * Unlike the dp property, returns the unrounded Float and uses the given context's current
 * metrics, not the cached density.
 */
fun Float.dp(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)

fun EditText.addAfterTextChangedWatcher(scope: (content: String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            // The callback gets trimmed text, so typing only spaces reports an empty string.
            val content = editable.toString().trim()
            scope.invoke(content)
        }
    })
}

/**
 * A TextView holds one editor action listener, so this and addOnEditorNextListener replace each
 * other and the one set last wins.
 */
fun EditText.addOnEditorDismissActionListener() {
    this.setOnEditorActionListener { view, actionId, event ->
        var action = false
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
                // Only DONE is consumed by returning true; any other action returns false and
                // keeps its default handling.
                action = true
            }
        }
        action
    }
}

fun EditText.addOnEditorNextListener(scope: (content: String) -> Unit) {
    this.setOnEditorActionListener { view, actionId, event ->
        when (actionId) {
            EditorInfo.IME_ACTION_NEXT -> {
                val content: String = view.contentValue
                scope.invoke(content)
            }
        }
        // Returning false lets NEXT still move focus after the callback has received the trimmed
        // text.
        false
    }
}

fun EditText.configureTextWatcher(
    deleteView: View,
    scope: (content: String) -> Unit
) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Runs on every change with the full, untrimmed text; deleteView shows while any character
        // is present and hides once the field is empty.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            deleteView.visibleOrGone(!s.isNullOrEmpty())
            scope.invoke(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {
        }
    })
}
/**
 * Shared by every view using setOnAntiFastClickListener, so with the default 1000 ms, two
 * different buttons tapped 400 ms apart fire only the first.
 */
var lastClickTime: Long = 0
fun View.setOnAntiFastClickListener(interval: Long = 1000, onSafeClick: (View) -> Unit) {
    setOnClickListener { view ->
        val currentTime = System.currentTimeMillis()
        // 如果两次点击间隔大于等于防抖间隔，则执行点击逻辑
        if (currentTime - lastClickTime >= interval) {
            onSafeClick(view)
            // Updated only for accepted clicks, so rejected taps do not extend the window.
            lastClickTime = currentTime
        }
    }
}
fun Toolbar.setOnAntiFastNavigationClickListener(interval: Long = 1000, onSafeClick: (View) -> Unit) {
    setNavigationOnClickListener(object : View.OnClickListener {
        // Unlike lastClickTime, this timestamp belongs to this one listener, so each toolbar
        // throttles on its own.
        private var lastClick: Long = 0
        override fun onClick(v: View?) {
            // Reported before the interval check, so taps that are then dropped still reach
            // WmdaAgent.
            WmdaAgent.onViewClick(v)
            val now = System.currentTimeMillis()
            if (now - lastClick < interval) return
            lastClick = now
            // Falls back to the toolbar itself when no view is passed, so the callback never gets
            // null.
            onSafeClick(v ?: this@setOnAntiFastNavigationClickListener)
        }
    })
}
val EditText.contentValue: String
    get() = text.toString().trim()

val TextView.contentValue: String
    get() = text.toString().trim()

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.fadeIn(duration: Long = 300) {
    // Visibility is set first so the fade is drawn; fillAfter keeps full alpha after the animation
    // ends.
    visibility = View.VISIBLE
    val fadeAnim = AlphaAnimation(0f, 1f).apply {
        this.duration = duration
        fillAfter = true
    }
    startAnimation(fadeAnim)
}

fun View.fadeOut(duration: Long = 300) {
    val fadeAnim = AlphaAnimation(1f, 0f).apply {
        this.duration = duration
        fillAfter = true
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // The view stays VISIBLE while fading; GONE is applied only when the animation
                // ends.
                visibility = View.GONE
            }
        })
    }
    startAnimation(fadeAnim)
}

fun Context.showDatetimePicker(@StringRes resId: Int, scope: (dateTime: Long) -> Unit) {
    // The minimum is read at call time, so earlier times cannot be chosen; the chosen value goes
    // to scope unchanged as a Long.
    CardDatePickerDialog
        .builder(this@showDatetimePicker)
        .setMinTime(Calendar.getInstance().timeInMillis)
        .setTitle(ContextCompat.getString(this@showDatetimePicker, resId))
        .showBackNow(false)
        .setBackGroundModel(2)
        .setWrapSelectorWheel(false)
        .setPickerLayout(R2.layout.date_time_picker_layout)
        // 显示的日期时间字段
        .setDisplayType(
            mutableListOf(
                0,
                1,
                2,
                3,
                4,
            )
        )
        .showFocusDateInfo(false)
        .setOnChoose { dateTime ->
            scope.invoke(dateTime)
        }
        .build()
        .show()
}

/**
 * A call with no arguments resolves to this overload, since Kotlin prefers the candidate that
 * needs no default arguments.
 */
@SuppressLint("UnsafeOptInUsageError")
@OptIn(UnstableApi::class)
fun Context.buildCommonPlayerView(): PlayerView {
    val widthPixels = resources.displayMetrics.widthPixels
    // Either test counts, so a phone whose current screen width reaches 600 dp is treated as a
    // tablet.
    val isTablet = resources.configuration.smallestScreenWidthDp >= 600 ||
            resources.configuration.screenWidthDp >= 600


    val defaultAspectRatio = if (isTablet) 4f / 3f else 16f / 9f
    val widthRatio = if (isTablet) 0.6 else 1.0
    // Height is width times ratio times factor: a 1080 px phone gets 1080 * 16/9 * 1.0 = 1920, a
    // 1600 px tablet gets 1600 * 4/3 * 0.6 = 1280.
    val height = (widthPixels * defaultAspectRatio * widthRatio).toInt()

    return PlayerView(this).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        setShowPreviousButton(false)
        setShowNextButton(false)
        setShowRewindButton(false)
        setShowFastForwardButton(false)
        // Controls appear only on user interaction, hide after 1.5 s without animation, and omit
        // previous, next, rewind and fast-forward.
        useController = true
        controllerAutoShow = false
        controllerShowTimeoutMs = 1500
        setControllerAnimationEnabled(false)
        // FIXED_HEIGHT keeps the computed height and fits the width to the video's ratio; ZOOM
        // fills the view and crops what overflows.
        resizeMode = if (isTablet) {
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
        } else {
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
        setShutterBackgroundColor(Color.TRANSPARENT)
        id = View.generateViewId()

        // The safe calls skip any id the controller layout does not contain.
        findViewById<View>(androidx.media3.ui.R.id.exo_settings)?.let { container ->
            container.visibility = View.GONE
        }

        // 进度条
        findViewById<DefaultTimeBar>(androidx.media3.ui.R.id.exo_progress)?.let {
            it.isEnabled = true
        }
    }
}
@OptIn(UnstableApi::class)
@UnstableApi
fun Context.buildCommonPlayerView(isVideoLandscape: Boolean = false): PlayerView {
    val widthPixels = resources.displayMetrics.widthPixels
    val isTablet = resources.configuration.smallestScreenWidthDp >= 600 ||
            resources.configuration.screenWidthDp >= 600

    // 根据屏幕类型计算高度
    val defaultAspectRatio = if (isTablet) 4f / 3f else 16f / 9f
    val widthRatio = if (isTablet) 0.6 else 1.0
    val height = (widthPixels * defaultAspectRatio * widthRatio).toInt()

    return PlayerView(this).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        setShowPreviousButton(false)
        setShowNextButton(false)
        setShowRewindButton(false)
        setShowFastForwardButton(false)
        useController = true
        controllerAutoShow = false
        controllerShowTimeoutMs = 1500
        setControllerAnimationEnabled(false)

        // 根据设备类型和视频方向设置缩放模式
        resizeMode = when {
            isVideoLandscape -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            isTablet -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            else -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }

        setShutterBackgroundColor(Color.TRANSPARENT)
        id = View.generateViewId()

        findViewById<View>(androidx.media3.ui.R.id.exo_settings)?.let { container ->
            container.visibility = View.GONE
        }

        findViewById<DefaultTimeBar>(androidx.media3.ui.R.id.exo_progress)?.let {
            it.isEnabled = true
        }
    }
}
@SuppressLint("UnsafeOptInUsageError")
@OptIn(UnstableApi::class)
fun Context.buildCommonPlayerView(videoWidth: Int = 0, videoHeight: Int = 0): PlayerView {
    val widthPixels = resources.displayMetrics.widthPixels
    // 通过最小宽度和当前屏幕宽度判断是否为平板设备
    val isTablet = resources.configuration.smallestScreenWidthDp >= 600 ||
            resources.configuration.screenWidthDp >= 600

    // 计算视频宽高比
    val videoAspectRatio = if (videoWidth > 0 && videoHeight > 0) {
        // Both sizes must be positive; otherwise the ratio is 0f, which never exceeds 1, so an
        // unknown size falls through to the tablet or phone mode.
        videoWidth.toFloat() / videoHeight.toFloat()
    } else {
        // 如果无法获取视频尺寸，不按横版视频处理
        0f
    }

    // 判断视频方向
    val isLandscapeVideo = videoAspectRatio > 1f


    // 设置 PlayerView 的宽高比
    val playerAspectRatio = if (isTablet) 4f / 3f else 16f / 9f
    val viewWidthRatio = if (isTablet) 0.6 else 1.0
    // The video size does not change the view height, which uses the same formula as the overloads
    // above.
    val height = (widthPixels * playerAspectRatio * viewWidthRatio).toInt()

    return PlayerView(this).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        setShowPreviousButton(false)
        setShowNextButton(false)
        setShowRewindButton(false)
        setShowFastForwardButton(false)
        useController = true
        controllerAutoShow = false
        controllerShowTimeoutMs = 1500
        setControllerAnimationEnabled(false)

        // 根据设备类型和视频方向设置缩放模式
        resizeMode = when {
            // Only a ratio strictly above 1 counts: 1920x1080 gives 1.78 and FIXED_WIDTH, while
            // 1080x1080 gives 1.0 and falls through.
            isLandscapeVideo -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH  // 横版视频
            isTablet -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT         // 平板设备
            else -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM                     // 竖版视频
        }

        setShutterBackgroundColor(Color.TRANSPARENT)
        id = View.generateViewId()

        findViewById<View>(androidx.media3.ui.R.id.exo_settings)?.let { container ->
            container.visibility = View.GONE
        }

        findViewById<DefaultTimeBar>(androidx.media3.ui.R.id.exo_progress)?.let {
            it.isEnabled = true
        }
    }
}
fun getDensity() = density
/**
 * Three columns and four gaps of 2.5 dp, each truncated to whole pixels, then integer division:
 * width 1080 at density 3 gives (1080 - 7 * 4) / 3 = 350.
 */
fun getMaterialItemWidth() =
    (app.resources.displayMetrics.widthPixels - (2.5 * app.resources.displayMetrics.density).toInt() * 4) / 3
/**
 * Two columns and three 8 dp gaps: width 1080 at density 3 gives (1080 - 24 * 3) / 2 = 504.
 */
fun getAiShortVideoItemWidth() =
    (app.resources.displayMetrics.widthPixels - (8 * app.resources.displayMetrics.density).toInt() * 3) / 2

/**
 * 设置View可见性
 * @param isVisible true显示，false隐藏
 * @param views 要设置的视图数组
 */
fun setViewsVisibility(isVisible: Boolean, vararg views: View) {
    views.forEach { view ->
        view.visibleOrGone(isVisible)
    }
}

/**
 * 获取视频真实的宽高像素
 * @param videoUrl 视频地址
 * @return Pair<Int, Int> 成功返回(宽度, 高度)，失败返回(0, 0)
 */
suspend fun getVideoDimensions(videoUrl: String): Pair<Int, Int> = withContext(Dispatchers.IO) {
    // Runs on the IO dispatcher because opening and reading the source can block.
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(videoUrl)
        // A missing key yields 0 for that side only; a value that fails toInt throws and is caught
        // below, giving (0, 0).
        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        Pair(width, height)
    } catch (e: Exception) {
        Pair(0,0)
    } finally {
        // Released on both the success and the failure path.
        retriever.release()
    }
}

/**
 * Holds the one running animator per TextView; a restart replaces the entry and detaching removes
 * it.
 */
private val loadingAnimators = java.util.WeakHashMap<TextView, android.animation.ValueAnimator>()

/**
 * Animates trailing dots ("", ".", "..", "...") after the text while the view is shown; a new
 * call restarts it, and it stops when the view is detached.
 */
fun TextView.startLoadingAnimation() {
    // A previous animator on this view is cancelled first, so two animators never write the text
    // at once.
    loadingAnimators.remove(this)?.cancel()
    // Strips trailing ASCII and full-width periods, so restarting on "Loading.." uses "Loading" as
    // the base and the dots do not pile up.
    val base = text.toString().trimEnd('.', '。')
    // Values run 0 to 4 over 1200 ms, about 300 ms per step; 4 is capped at three dots, so at 600
    // ms the text is the base plus two dots.
    val animator = android.animation.ValueAnimator.ofInt(0, 4).apply {
        duration = 1200
        repeatCount = android.animation.ValueAnimator.INFINITE
        interpolator = android.view.animation.LinearInterpolator()
        addUpdateListener {
            text = base + ".".repeat((it.animatedValue as Int).coerceAtMost(3))
        }
    }
    loadingAnimators[this] = animator
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit

        override fun onViewDetachedFromWindow(v: View) {
            // Removes itself so it fires once; cancelling leaves the last written dots in the
            // text, and an earlier call's listener may find the entry already gone.
            v.removeOnAttachStateChangeListener(this)
            loadingAnimators.remove(this@startLoadingAnimation)?.cancel()
        }
    })
    animator.start()
}
