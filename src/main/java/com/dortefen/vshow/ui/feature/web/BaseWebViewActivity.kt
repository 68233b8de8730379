/*
 * Hosts one WebView taken from the shared preload pool, loads the URL that a subclass supplies,
 * and shows a loading, content or error state for it. setupView runs these steps in order:
 * initializeData, window insets, title and back-button setup, the retry button, and then
 * setupWebView. setupWebView attaches and configures the WebView and calls loadWebPage. The
 * WebViewClient and WebChromeClient callbacks, the 8-second timeout coroutines and the user retry
 * all read and write the same flags: hasError, isPageShown, skipNextFinishCheck, retryCount and
 * currentTimeoutJob. A page counts as shown only when its DOM element with id app has children.
 * After repeated failures the bundled error_page.html asset is loaded and the failure is reported
 * to Sentry. onPause and onResume forward to PageLifecycleHandler, and onDestroy returns the
 * WebView to the pool.
 */
package com.dortefen.vshow.ui.feature.web

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.dortefen.vshow.app.extension.isNetworkAvailable
import com.dortefen.vshow.app.AppViewModel
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.util.SentryBreadcrumbLogger
import com.dortefen.vshow.ui.feature.web.bridge.JSBridge
import com.dortefen.vshow.ui.feature.web.bridge.frag.FragJSRouter
import com.dortefen.vshow.ui.feature.web.handler.PageLifecycleHandler
import com.dortefen.vshow.ui.feature.web.preload.WebViewPreloadManager

import io.sentry.SentryLevel
import io.sentry.Sentry
import io.sentry.Breadcrumb

import java.util.Locale

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * T is the ViewBinding handed to VShowActivity, and its root is what setupWindowInsets pads;
 * subclasses supply the view references below and fill url, pageTitle and the two visibility flags
 * in initializeData.
 */
abstract class BaseWebViewActivity<T : ViewBinding> : VShowActivity<T>() {

    /**
     * The timer restarts on onPageStarted and on every progress change below 100, so it measures 8
     * seconds without progress rather than total load time.
     */
    internal val TIMEOUT_DELAY_MS = 8000L // 统一超时时间
    /**
     * Shared by every failure path (timeouts, empty #app content, main-frame network and HTTP
     * errors); each path increments it first and retries only while it is below 3, so the third
     * failure in a row shows the error page; it returns to 0 after content is found or the user
     * retries.
     */
    var retryCount = 0

    // 标记 WebView 是否来自预加载池
    private var isWebViewFromPool = false

    // --- Abstract view references ---
    abstract val logTag: String
    /**
     * These views are switched between by visibility only: showLoading and hideLoading hide
     * loadingLayout, loadErrorPage hides it and the WebView and shows errorLayout, and retryLoad
     * hides errorLayout again.
     */
    abstract val loadingLayout: View
    abstract val errorLayout: View
    abstract val retryButton: View
    abstract val progressBar: ProgressBar
    abstract val navigationView: View
    abstract val appBar: View
    abstract val titleView: TextView
    /**
     * setupWebView empties this container and adds the pooled WebView with FrameLayout
     * match-parent params.
     */
    abstract val webViewContainer: ViewGroup

    /**
     * 可选的 Toolbar 视图
     * 子类可以重写此属性
     * 默认返回 null，表示不使用 Toolbar
     */
    internal open val toolbar: Toolbar? = null

    /**
     * 启动 Intent 中用于获取 URL 的 Key
     * 子类可以重写此属性
     */
    open val urlKey: String = "url"

    /**
     * 启动 Intent 中用于获取标题的 Key
     * 子类可以重写此属性
     */
    open val titleKey: String = "title"

    /**
     * 启动 Intent 中用于获取导航栏隐藏状态的 Key
     * 子类可以重写此属性
     */
    open val navBarHiddenKey: String = "isNavBarHidden"

    /**
     * 启动 Intent 中用于获取返回按钮隐藏状态的 Key
     * 子类可以重写此属性
     */
    open val backHiddenKey: String = "isBackHidden"

    /**
     * 检测资源类型（WebResourceRequest 优先，再用 URL/Accept/MIME 兜底），出错时返回 "other"
     */
    private fun detectResourceType(
        request: WebResourceRequest?,
        response: WebResourceResponse?
    ): String {
        try {
            // 优先用 isForMainFrame 判断主文档
            if (request?.isForMainFrame == true) return "document"

            // 从 URL 后缀判断
            val url = request?.url?.toString()?.lowercase(Locale.ROOT) ?: ""
            // The ".js?" form catches suffixes followed by a query string, such as main.js?v=3; a
            // plain contains(".js") is not used, so names like .json do not match here.
            if (url.endsWith(".js") || url.contains(".js?")) return "script"
            if (url.endsWith(".css") || url.contains(".css?")) return "style"
            if (url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg") ||
                url.endsWith(".webp") || url.endsWith(".gif") || url.endsWith(".svg") ||
                url.contains(".png?") || url.contains(".jpg?") || url.contains(".jpeg?") ||
                url.contains(".webp?") || url.contains(".gif?") || url.contains(".svg?")
            ) return "image"
            if (url.endsWith(".woff") || url.endsWith(".woff2") ||
                url.endsWith(".ttf") || url.endsWith(".otf") ||
                url.contains(".woff?") || url.contains(".woff2?") ||
                url.contains(".ttf?") || url.contains(".otf?")
            ) return "font"
            // JSON URLs are labelled "xhr" to match browser resource categories, though the
            // request may not come from XMLHttpRequest.
            if (url.endsWith(".json") || url.contains(".json?")) return "xhr"
            if (url.endsWith(".html") || url.contains(".html?")) return "document"

            // 从请求头 Accept 判断
            val accept = request?.requestHeaders?.get("Accept")?.lowercase()
            // This stage is reached only when the URL has no recognised suffix, for example an API
            // path with no extension; the header is lowercased so matches ignore case.
            if (!accept.isNullOrEmpty()) {
                if (accept.contains("text/css")) return "style"
                if (accept.contains("application/javascript") || accept.contains("text/javascript")) return "script"
                if (accept.contains("image/")) return "image"
                if (accept.contains("font/")) return "font"
                if (accept.contains("application/json")) return "xhr"
                if (accept.contains("text/html")) return "document"
            }

            // 兜底：响应的 MIME
            val mime = response?.mimeType?.lowercase()
            // The MIME stage matters only when a response is passed in; onReceivedError and
            // shouldOverrideUrlLoading pass null, so only onReceivedHttpError can reach it.
            if (!mime.isNullOrEmpty()) {
                when {
                    mime.contains("text/css") -> return "style"
                    mime.contains("javascript") -> return "script"
                    mime.startsWith("image/") -> return "image"
                    mime.startsWith("font/") -> return "font"
                    mime == "application/json" -> return "xhr"
                    mime.contains("text/html") -> return "document"
                }
            }
        } catch (_: Throwable) { /* ignore */
        }

        // Reached when nothing matched, when the request is null, or when any step threw.
        return "other"
    }

    /**
     * Set when the error page is shown or the network is missing; the timeout coroutines skip
     * their retry while it is true, and retryLoad ignores clicks only while it is false and
     * progress is below 100.
     */
    var hasError = false
    /**
     * Set when the #app content check succeeds or the pooled WebView already holds this URL; it
     * stops a second content check and lets onResume fire onPageShow.
     */
    var isPageShown = false
    /**
     * Set by the main-frame error handlers so that the onPageFinished following a failed load does
     * not also count an empty #app as another failure; onPageFinished clears it once consumed.
     */
    private var skipNextFinishCheck = false  // 主框架加载失败已处理，跳过随后 onPageFinished 的内容检查
    /**
     * Holds the pooled WebView from setupWebView until onDestroy; every loader method does nothing
     * while it is null.
     */
    var currentWebView: WebView? = null
    private var jsBridge: JSBridge? = null
    private var pageLifecycleHandler: PageLifecycleHandler? = null
    /**
     * Only one timeout is pending at a time; each new start cancels the previous job first, and
     * onPageFinished cancels it outright.
     */
    private var currentTimeoutJob: Job? = null
    /**
     * lateinit, so initializeData must assign it and pageTitle before setupView goes on; otherwise
     * the first read throws UninitializedPropertyAccessException.
     */
    lateinit var url: String
    lateinit var pageTitle: String
    /**
     * Read only once, in setupUIParameters, so changing these after setupView has no effect on the
     * bars.
     */
    var isNavBarHidden: Boolean = false
    var isBackHidden: Boolean = false

    /**
     * The order matters: setupUIParameters reads pageTitle and setupWebView reads url, so
     * initializeData must run first, and the retry button is wired before any load can fail.
     */
    @SuppressLint("SetJavaScriptEnabled", "ObsoleteSdkInt")
    override fun setupView(savedInstanceState: Bundle?) {
        initializeData()

        // 初始化ViewModel
        appViewModel = app.appViewModel

        systemBarUiModeLight()
        setupWindowInsets()

        // 初始化 navigationView：处理返回按钮显示逻辑和点击事件
        setupUIParameters()

        // 初始化重试按钮事件
        setupRetryButton()

        // 初始化 WebView 并加载页面
        setupWebView()
    }

    /**
     * Empty hook; the base class observes nothing.
     */
    override fun observeViewModel() {
        // 子类可以重写此方法来添加自定义的 ViewModel 观察逻辑
    }

    /**
     * 初始化数据，子类必须实现此方法
     * 子类需要从自己的 Intent 参数名读取数据，并赋值给：
     * - url: 页面 URL
     * - pageTitle: 页面标题
     * - isNavBarHidden: 是否隐藏导航栏
     * - isBackHidden: 是否隐藏返回按钮
     */
    abstract fun initializeData()

    /**
     * Pads the root by the system-bar insets and returns CONSUMED, so child views receive no
     * insets and cannot pad themselves a second time.
     */
    open fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            // 获取系统边距
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // 设置 padding
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)

            // 消费所有边距
            WindowInsetsCompat.CONSUMED
        }
    }

    // ViewModel 实例
    private lateinit var appViewModel: AppViewModel

    /**
     * 隐藏加载中界面
     */
    private fun hideLoading() {
        // 恢复 WebView 可见
        currentWebView?.visibility = View.VISIBLE

        // 延迟隐藏加载层
        lifecycleScope.launch {
            // The loading layer stays for 500 ms after the WebView is made visible; the coroutine
            // runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
            delay(500)
            loadingLayout.visibility = View.GONE
            SentryBreadcrumbLogger.record("隐藏加载中界面, URL: $url")
        }
    }


    /**
     * The native errorLayout is shown before anything else, so even if the asset below is missing,
     * the user still sees an error screen with the retry button.
     */
    internal fun loadErrorPage() {
        // 标记为错误状态
        hasError = true

        // 隐藏加载界面和 WebView，显示错误界面
        loadingLayout.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        currentWebView?.visibility = View.GONE

        try {
            // 先检查错误页面文件是否存在
            val assetManager = assets

            // Opening and closing the asset is only an existence check: a missing file throws
            // here, before loadUrl, and the catch block reports it.
            assetManager.open("error_page.html").use { _ ->
                Log.d(logTag, "错误页面资源已找到")
                SentryBreadcrumbLogger.record("错误页面资源已找到")
            }

            // 加载 WebView 错误页面
            currentWebView?.loadUrl("file:///android_asset/error_page.html")
            // Loading this asset fires onPageStarted and onProgressChanged with a file URL, and
            // both skip their timeout logic for it, so the error page is never retried.
            Log.d(logTag, "尝试加载错误页面: file:///android_asset/error_page.html")
            SentryBreadcrumbLogger.record("尝试加载错误页面: file:///android_asset/error_page.html")
        } catch (e: Exception) {
            Log.e(logTag, "无法加载错误页面: ${e.message}")
            SentryBreadcrumbLogger.record("无法加载错误页面, 错误: ${e.message}")
            // 如果加载错误页面失败，确保原生错误布局可见
            errorLayout.visibility = View.VISIBLE
            // The Sentry scope lambda receives url, so the url tag is added only when url is not
            // empty.
            Sentry.captureException(e) { scope ->
                scope.setTag("fragment", logTag)
                if (url.isNotEmpty()) {
                    scope.setTag("url", url)
                }
                scope.setExtra("error_type", "load_error_page_failure")
                scope.setExtra("custom_message", "无法加载错误页面")
                scope.setLevel(SentryLevel.ERROR)
            }
        }
    }

    /**
     * 加载 WebView 页面
     * @param forceReload 是否强制重新加载，默认为 false
     */
    internal fun loadWebPage(forceReload: Boolean = false) {
        // Without a WebView the call does nothing; network, pool and error checks all happen
        // inside.
        currentWebView?.let { webView ->
            // 检查网络是否可用
            if (!isNetworkAvailable()) {
                // 网络不可用，直接显示错误页面
                hasError = true
                SentryBreadcrumbLogger.record("网络不可用，触发错误页面加载, URL: $url")
                loadErrorPage()
                Sentry.captureException(
                    Exception("网络不可用，无法加载 WebView 页面: $url")
                ) { scope ->
                    scope.setTag("fragment", logTag)
                    scope.setTag("url", url)
                    scope.setExtra("error_type", "network_unavailable")
                    scope.setLevel(SentryLevel.ERROR)
                }
                return
            }
            
            // 如果不是强制重新加载，且 WebView 来自预加载池，且已经加载到当前 URL，则跳过重复加载
            if (!forceReload && isWebViewFromPool) {
                // The short-circuit applies only to a normal load: if the pooled WebView already
                // shows exactly url and no error is set, the page is marked shown without
                // reloading. For example, a pool preloaded with the same URL skips the network
                // entirely.
                val currentLoadedUrl = webView.url
                // 如果当前已加载的 URL 就是目标 URL，且没有错误，则不重新加载
                if (!currentLoadedUrl.isNullOrEmpty() && currentLoadedUrl == url && !hasError) {
                    // Returning here skips onPageStarted, so no timeout or content check runs for
                    // this page.
                    isPageShown = true
                    return
                }
            }
            
            // 出错或强制重新加载时重置页面显示标志，允许重新加载
            if (hasError || forceReload) {
                // Clearing isPageShown lets the next onPageFinished run the #app content check
                // again for the reloaded page.
                isPageShown = false
            }

            // 重置错误状态
            hasError = false

            // 开始加载
            Log.d(logTag, "开始加载 WebView 页面: $url")
            SentryBreadcrumbLogger.record("开始加载 WebView 页面: $url, 资源类型: document")

            // 加载目标 URL
            if (forceReload) {
                // 强制重新加载
                webView.reload()
                SentryBreadcrumbLogger.record("强制重新加载 WebView 页面: $url, 资源类型: document")
            } else {
                // forceReload reloads whatever the WebView currently shows, while this branch
                // navigates to url itself.
                webView.loadUrl(url)
                SentryBreadcrumbLogger.record("加载 WebView 页面: $url, 资源类型: document")
            }
        }
    }

    private fun retryLoad() {
        // Clicks are ignored while a load is still in progress without an error: for example,
        // progress 40 with hasError false returns early, but after the third failure hasError is
        // true, so the click goes through.
        runOnUiThread {
            // 如果已有加载任务进行，不重复开始新的加载
            if ((currentWebView?.progress ?: 0) < 100 && !hasError) {
                Log.d(logTag, "已有加载任务正在进行，忽略重试请求")
                SentryBreadcrumbLogger.record("忽略用户重试请求，原因：已有加载任务正在进行, URL: $url")
                return@runOnUiThread
            }

            // 重置错误状态
            hasError = false
            // A user retry gives the page a fresh set of three attempts, whatever the automatic
            // counters reached.
            retryCount = 0 // 重置重试计数器
            isPageShown = false // 重置页面显示标志，允许重新加载

            // Hidden before the reload so that onPageStarted's showLoading does not have to race
            // the error screen.
            errorLayout.visibility = View.GONE

            // 记录用户触发重试
            SentryBreadcrumbLogger.record("用户触发重试加载: $url, 重置重试次数")

            // 先停止当前加载，防止状态混乱
            currentWebView?.let { webView ->
                webView.stopLoading()
                // 清除历史记录以避免返回导致的问题
                webView.clearHistory()
                // 清除缓存，确保获取最新内容
                webView.clearCache(false)
                SentryBreadcrumbLogger.record("用户重试：停止加载、清除历史和缓存, URL: $url")

                // 开始新加载
                if (url.isNotEmpty()) {
                    // This calls loadUrl directly, not loadWebPage, so a user retry bypasses the
                    // network check and the pool short-circuit; stopLoading, clearHistory and
                    // clearCache(false) above clear only in-memory cache, not disk files.
                    webView.loadUrl(url)
                    SentryBreadcrumbLogger.record("用户重试：开始加载 URL: $url")
                }
            }
        }
    }

    private fun setupRetryButton() {
        // Both this button and handleRetry go through retryLoad, so they share its in-progress
        // guard.
        retryButton.setOnClickListener {
            retryLoad()
        }
    }

    /**
     * 处理重试请求
     * 提供给子类调用的方法
     */
    fun handleRetry() {
        // Callable from subclasses or bridge code; the breadcrumb is recorded after retryLoad has
        // only posted its work to the UI thread.
        retryLoad()
        SentryBreadcrumbLogger.record("调用 handleRetry，触发重试加载")
    }

    /**
     * 设置UI参数，如标题和导航栏
     */
    private fun setupUIParameters() {
        // 设置标题
        titleView.text = pageTitle

        // 根据是否隐藏导航栏来控制显示
        // 如果 pageTitle 为空且 isNavBarHidden 为 true，隐藏 appBar
        if (pageTitle.isNotEmpty()) {
            // The app bar is hidden only when the title is empty and isNavBarHidden is true; a
            // non-empty title always keeps it visible, whatever the flag says.
            appBar.apply { visibility = View.VISIBLE }
        } else if (isNavBarHidden) {
            appBar.apply { visibility = View.GONE }
        } else {
            appBar.apply { visibility = View.VISIBLE }
        }

        // 设置返回按钮显示逻辑
        if (isBackHidden) {
            // The navigation view is only ever hidden here, never shown again, so its visibility
            // otherwise comes from the layout.
            navigationView.visibility = View.GONE
        }

        // 设置返回按钮点击事件
        navigationView.setOnClickListener {
            // Closes the activity rather than going back in WebView history, the same as the
            // hardware back key in onKeyDown.
            finish()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // With an empty URL nothing is taken from the pool, so currentWebView stays null and only
        // the native errorLayout appears.
        if (url.isEmpty()) {
            Log.e(logTag, "URL 为空，无法加载 WebView")
            hasError = true
            SentryBreadcrumbLogger.record("URL 为空，无法加载 WebView")
            loadErrorPage()
            return
        }

        // 尝试从预加载池获取 WebView
        val preloadedWebView = WebViewPreloadManager.getInstance().getPreloadedWebView(this)

        // 标记 WebView 来自预加载池
        isWebViewFromPool = true
        // 将预加载的 WebView 添加到容器中
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Removing existing children first keeps exactly one WebView in the container.
        webViewContainer.removeAllViews()
        webViewContainer.addView(preloadedWebView, layoutParams)
        // The WebView is added to the container and stored before the null check below;
        // isWebViewFromPool is set regardless.
        currentWebView = preloadedWebView

        // Configuration and the first load happen only for a non-null WebView; the dark background
        // set here stays until the content check makes it transparent, avoiding a white flash over
        // the loading state.
        if (preloadedWebView != null) {
            // 配置 WebView 设置、页面生命周期处理与 JSBridge
            preloadedWebView.apply {
                settings.apply {
                    // JavaScript and DOM storage are needed for the #app check and the bridge;
                    // file URLs can be opened, but pages loaded from them may not read other files
                    // or cross origins.
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    allowUniversalAccessFromFileURLs = false
                    allowFileAccessFromFileURLs = false
                    allowFileAccess = true
                }
                // 初始化 PageLifecycleHandler
                pageLifecycleHandler = PageLifecycleHandler(this, logTag)

                // 注入 JSBridge
                val fragRouter = FragJSRouter()
                // The router is given this activity and the WebView before JSBridge receives it,
                // and the bridge is injected before any page loads.
                fragRouter.init(this@BaseWebViewActivity, this)
                jsBridge = JSBridge(this, this@BaseWebViewActivity, fragRouter)
                jsBridge?.injectBridge()
            }

            // 设置 cookie
            WebViewPreloadManager.getInstance().setupWebViewCookies(url)

            // 设置 WebViewClient
            preloadedWebView.webViewClient = createWebViewClient()

            // 设置 WebChromeClient
            preloadedWebView.webChromeClient = createWebChromeClient()

            // 设置 WebView 背景颜色
            preloadedWebView.setBackgroundColor(Color.parseColor("#FF0A0A0A"))

            // Clients, cookies and the background are all in place before loadWebPage, so the
            // first onPageStarted already reaches this activity's handlers.
            SentryBreadcrumbLogger.record("开始配置WebView容器")
            Log.d(logTag, "开始配置WebView容器")

            // 只有在监听器设置完成后才开始加载目标URL
            // 如果 WebView 来自预加载池且已经加载了当前 URL，跳过加载
            loadWebPage()
        }
    }

    /**
     * Despite its name, this hides both overlay layers and shows the WebView, so during a load
     * only the progress bar indicates activity.
     */
    private fun showLoading() {
        // 确保 WebView 可见，并覆盖在父容器中展示
        loadingLayout.visibility = View.GONE
        errorLayout.visibility = View.GONE
        currentWebView?.visibility = View.VISIBLE
        SentryBreadcrumbLogger.record("显示加载中界面, URL: $url")
    }

    /**
     * Every failure callback here follows the same pattern: increment retryCount, force a reload
     * while the count is below 3, and otherwise set hasError, show the error page and report to
     * Sentry.
     */
    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            /**
             * The parameter url shadows the activity's url field, so inside this method url means
             * the page actually starting.
             */
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Log.d(logTag, "onPageStarted $url")
                SentryBreadcrumbLogger.record("页面开始加载, URL: $url, 资源类型: document")
                
                // 如果 URL 为空或加载的是错误页面（file:// URL），不进行超时校验
                if (url == null || url.startsWith("file:///android_asset/error_page.html")) {
                    // A null URL or the error asset starts no timeout, so loading the error page
                    // cannot trigger a retry of itself.
                    SentryBreadcrumbLogger.record("跳过错误页面超时校验, URL: $url")
                    Log.d(logTag, "跳过错误页面超时校验, URL: $url")
                    return
                }
                
                // 页面开始加载时显示加载界面
                showLoading()

                // 取消之前的超时任务
                currentTimeoutJob?.cancel()

                // 启动新的超时任务
                currentTimeoutJob = lifecycleScope.launch {
                    // After 8 seconds the job checks the view's progress; if the page has finished
                    // or an error has already been handled, nothing happens.
                    delay(TIMEOUT_DELAY_MS)
                    // 检查 WebView 是否仍在加载中
                    if ((view?.progress ?: 0) < 100 && !hasError) {
                        // Worked example: the first timeout makes the count 1 and reloads, the
                        // second makes it 2 and reloads, and the third makes it 3, which fails the
                        // check below and shows the error page.
                        retryCount++
                        SentryBreadcrumbLogger.record("onPageStarted: 页面加载超时，第 $retryCount 次重试开始, URL: $url, 资源类型: document")

                        // Timeouts from onProgressChanged and empty-content failures add to the
                        // same counter, so mixed failures also stop after three in total.
                        if (retryCount < 3) {
                            Log.e(logTag, "onPageStarted: WebView 加载超时，正在进行第 $retryCount 次重试。URL: $url")
                            hasError = false
                            // 重试前重置状态
                            loadWebPage(forceReload = true)
                        } else {
                            // 达到最大重试次数，显示错误页面
                            hasError = true
                            Log.e(logTag, "onPageStarted: WebView 加载超时，已达到最大重试次数。URL: $url")
                            SentryBreadcrumbLogger.record("onPageStarted: 页面加载超时，达到最大重试次数 ($retryCount), URL: $url")
                            val exception = Exception("WebView 加载超时，已达到最大重试次数")
                            Sentry.captureException(exception) { scope ->
                                scope.setTag("fragment", logTag)
                                scope.setTag("url", url)
                                scope.setTag("retry_count", retryCount.toString())
                                scope.setExtra("error_type", "timeout_max_retry")
                                scope.setLevel(SentryLevel.ERROR)
                            }
                            loadErrorPage()
                        }
                    }
                }
            }

            /**
             * url here is also the finished page's URL, not the field; the timeout job is
             * cancelled before anything else, so a finished page never times out.
             */
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.d(logTag, "onPageFinished $url")
                SentryBreadcrumbLogger.record("页面加载完成, URL: $url, 资源类型: document")

                // 取消超时任务
                currentTimeoutJob?.cancel()
                // Consumes the flag set by a main-frame error, so that error's finish is not
                // counted a second time as empty content.
                if (skipNextFinishCheck) {
                    skipNextFinishCheck = false
                    return
                }

                // 检查页面内容是否真的加载成功
                if (url != null && !url.startsWith("file:///android_asset/error_page.html")) {

                    // 只有在页面没有被标记为已显示时才执行内容检查
                    if (!isPageShown) {
                        if (view != null) {
                            // The check waits 500 ms after finish for client-side rendering; the
                            // script returns true only if an element with id app exists and has
                            // children, and a missing element gives undefined > 0, which is false.
                            // evaluateJavascript reports the result as the string "true" or
                            // "false".
                            view.postDelayed({
                                // 检查 DOM 中 app 节点是否有内容
                                view.evaluateJavascript(
                                    "(function() { return document.getElementById('app')?.children.length > 0; })()"
                                ) { hasContent ->
                                    if (hasContent == "true") {
                                        Log.d(logTag, "页面内容加载完成，检查 Activity 状态后回调 onPageShow")
                                        SentryBreadcrumbLogger.record("页面内容加载完成，检查 Activity 状态后回调 onPageShow, URL: $url, 资源类型: document")
                                        // 页面加载成功，标记为已显示
                                        isPageShown = true
                                        // Success clears the failure count, so later reloads of
                                        // this activity start again from zero.
                                        retryCount = 0 // 重置重试计数器
                                        // 页面加载完成后设置透明背景
                                        view.setBackgroundColor(Color.TRANSPARENT)
                                        // 隐藏 loading
                                        hideLoading()

                                        // 检查 Activity 状态，确保只有在 Activity 可见时才触发 onPageShow
                                        // 必须同时满足：1) Lifecycle 达到 RESUMED, 2) Activity 不在 finishing 状态, 3) Activity 未 destroyed
                                        val isLifecycleResumed = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                                        // onPageShow needs the lifecycle to be at least RESUMED
                                        // and the activity to be neither finishing nor destroyed;
                                        // otherwise isPageShown, already set above, makes the next
                                        // onResume fire it instead.
                                        val isActivityValid = !isFinishing && !isDestroyed

                                        if (isLifecycleResumed && isActivityValid) {
                                            // Activity 可见且有效，立即触发 onPageShow
                                            Log.d(logTag, "页面加载完成，Activity 可见，立即触发 onPageShow")
                                            pageLifecycleHandler?.onPageShow()
                                        } else {
                                            // Activity 不可见或已销毁，等待 onResume() 时触发
                                            Log.d(logTag, "页面加载完成，但 Activity 不可见（isResumed=$isLifecycleResumed, isFinishing=$isFinishing, isDestroyed=$isDestroyed），等待 onResume() 时触发 onPageShow")
                                        }
                                    } else {
                                        // 页面内容为空，增加重试计数
                                        retryCount++
                                        SentryBreadcrumbLogger.record("页面内容为空，第 $retryCount 次重试开始, URL: $url, 资源类型: document")

                                        // An empty #app takes the same three-attempt path as a
                                        // timeout; until the limit is reached, no error screen is
                                        // shown.
                                        if (retryCount < 3) {
                                            // 可以重试，显示加载界面，不显示错误界面
                                            Log.d(logTag, "onPageFinished：页面内容为空，正在进行第 $retryCount 次重试")
                                            hasError = false
                                            loadWebPage(forceReload = true)
                                        } else {
                                            // 达到最大重试次数，显示错误页面
                                            hasError = true
                                            SentryBreadcrumbLogger.record("页面内容为空，达到最大重试次数 ($retryCount), URL: $url, 资源类型: document")
                                            loadErrorPage()

                                            // 记录到 Sentry
                                            Sentry.captureException(
                                                Exception("onPageFinished：WebView 页面内容为空，已达到最大重试次数，URL: $url")
                                            ) { scope ->
                                                scope.setTag("fragment", logTag)
                                                scope.setTag("url", url)
                                                scope.setTag("retry_count", retryCount.toString())
                                                scope.setExtra("error_type", "empty_page_max_retry")
                                                scope.setLevel(SentryLevel.ERROR)
                                            }
                                        }
                                    }
                                }
                            }, 500) // 延迟检查，给DOM渲染时间
                        }
                    } else {
                        // Reached when the page was already marked shown, for example by the pool
                        // short-circuit, so only the loading layer needs hiding.
                        hideLoading()
                    }
                }
            }

            /**
             * Fires for sub-resources as well; every error is logged as a breadcrumb, but only
             * main-frame failures count toward retries.
             */
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                Log.e(
                    logTag,
                    "onReceivedError: URL=${request?.url}, error=${error?.description} (code=${error?.errorCode})"
                )
                // 记录资源错误 breadcrumb（包含错误码与描述）
                val rtype = detectResourceType(request, null)
                // The breadcrumb carries the resource type from detectResourceType, with no
                // response, so its type comes from the main-frame flag, the URL or the Accept
                // header.
                Breadcrumb().apply {
                    setMessage("WebView 资源加载错误")
                    setCategory("webview.resource")
                    setType("error")
                    // For a null request this records the string "null", because toString is
                    // called on a nullable value.
                    setData("url", request?.url.toString())
                    setData("resource_type", rtype)
                    setData("error_description", error?.description?.toString() ?: "")
                    setData("error_code", error?.errorCode ?: 0)
                    setData("is_main_frame", request?.isForMainFrame ?: false)
                }.also { SentryBreadcrumbLogger.record(it) }

                // 只处理主框架的错误，忽略图片、CSS等资源加载错误
                if (request?.isForMainFrame == true) {
                    // 增加重试计数
                    retryCount++
                    skipNextFinishCheck = true
                    // skipNextFinishCheck was set just above, so the onPageFinished that follows
                    // this failed load is consumed without running the content check.
                    SentryBreadcrumbLogger.record("主框架资源加载错误，第 $retryCount 次重试开始, URL: ${request.url}, 资源类型: document")

                    // 判断是否继续重试
                    if (retryCount < 3) {
                        // 可以重试，显示加载界面，不显示错误界面
                        Log.e(logTag, "WebView 资源加载错误，正在进行第 $retryCount 次重试。URL: ${request.url}")
                        // hasError is cleared so that the forced reload is not treated as an error
                        // state by the timeout and retry guards.
                        hasError = false
                        loadWebPage(forceReload = true)
                    } else {
                        // 达到最大重试次数，显示错误页面
                        hasError = true
                        SentryBreadcrumbLogger.record("主框架资源加载错误，达到最大重试次数 ($retryCount), URL: ${request.url}, 资源类型: document")
                        loadErrorPage()

                        // 记录到 Sentry
                        Sentry.captureException(
                            Exception("WebView 资源加载错误，已达到最大重试次数，URL: ${request.url}, 错误: ${error?.description}")
                        ) { scope ->
                            scope.setTag("fragment", logTag)
                            scope.setTag("url", request.url.toString())
                            scope.setExtra("error_type", "resource_load_error_max_retry")
                            scope.setTag("retry_count", retryCount.toString())
                            scope.setTag(
                                "resource_type",
                                detectResourceType(request, null)
                            )
                            scope.setLevel(SentryLevel.ERROR)
                        }
                    }
                }
            }

            /**
             * This older callback takes part only below API 23, and only when failingUrl equals
             * the activity's url exactly; on newer versions the WebResourceRequest overload
             * handles main-frame errors instead.
             */
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Every legacy error is logged; a redirect target or any URL other than url never
                // counts toward retries.
                Log.e(logTag, "onReceivedError (legacy): URL=$failingUrl, code=$errorCode, desc=$description")
                SentryBreadcrumbLogger.record("WebView 旧版错误, URL: $failingUrl, 错误码: $errorCode, 描述: $description")

                // 只处理主框架的错误
                // Android 6.0 及以上由新版回调处理主框架错误
                if (failingUrl == url && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // 这里使用原始的 url 变量来判断
                    // 增加重试计数
                    retryCount++
                    skipNextFinishCheck = true
                    SentryBreadcrumbLogger.record("旧版错误，第 $retryCount 次重试开始, URL: $failingUrl")

                    // 判断是否继续重试
                    if (retryCount < 3) {
                        // 可以重试，显示加载界面，不显示错误界面
                        Log.e(logTag, "WebView 旧版错误，正在进行第 $retryCount 次重试。URL: $failingUrl")
                        hasError = false
                        loadWebPage(forceReload = true)
                    } else {
                        // 达到最大重试次数，显示错误页面
                        hasError = true
                        SentryBreadcrumbLogger.record("旧版错误，达到最大重试次数 ($retryCount), URL: $failingUrl")
                        loadErrorPage()

                        // 记录到 Sentry
                        Sentry.captureException(
                            Exception("WebView 旧版错误，已达到最大重试次数，URL: $failingUrl, 错误码: $errorCode")
                        ) { scope ->
                            scope.setTag("fragment", logTag)
                            scope.setTag("url", failingUrl)
                            scope.setExtra("error_type", "legacy_webview_error_max_retry")
                            scope.setTag("retry_count", retryCount.toString())
                            scope.setLevel(SentryLevel.ERROR)
                        }
                    }
                }
            }

            /**
             * Sub-resource HTTP errors such as a missing image are only logged; a main-frame
             * status error such as 404 or 500 counts as one failed attempt.
             */
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                Log.e(
                    logTag,
                    "onReceivedHttpError: URL=${request?.url}, status=${errorResponse?.statusCode}"
                )
                // 记录 HTTP 错误 breadcrumb
                val rtype = detectResourceType(request, errorResponse)
                Breadcrumb().apply {
                    setMessage("WebView HTTP 错误")
                    setCategory("webview.http_error")
                    setType("http")
                    setData("url", request?.url.toString())
                    setData("resource_type", rtype)
                    setData("status_code", errorResponse?.statusCode ?: 0)
                    setData("mime_type", errorResponse?.mimeType ?: "")
                    setData("is_main_frame", request?.isForMainFrame ?: false)
                }.also { SentryBreadcrumbLogger.record(it) }

                // 只处理主文档请求的 HTTP 错误
                if (request?.isForMainFrame == true) {
                    // 增加重试计数
                    retryCount++
                    skipNextFinishCheck = true
                    // Like the network-error path, this sets skipNextFinishCheck so the error
                    // document's onPageFinished cannot add a second, empty-content failure.
                    SentryBreadcrumbLogger.record("主框架 HTTP 错误，第 $retryCount 次重试开始, URL: ${request.url}, 资源类型: document")

                    // 判断是否继续重试
                    if (retryCount < 3) {
                        // 可以重试，显示加载界面，不显示错误界面
                        Log.e(logTag, "WebView HTTP 错误，正在进行第 $retryCount 次重试。URL: ${request.url}")
                        hasError = false
                        loadWebPage(forceReload = true)
                    } else {
                        // 达到最大重试次数，显示错误页面
                        hasError = true
                        SentryBreadcrumbLogger.record("主框架 HTTP 错误，达到最大重试次数 ($retryCount), URL: ${request.url}, 资源类型: document")
                        loadErrorPage()

                        // 记录到 Sentry
                        Sentry.captureException(
                            Exception("WebView HTTP 错误，已达到最大重试次数，URL: ${request.url}, 状态码: ${errorResponse?.statusCode}")
                        ) { scope ->
                            scope.setTag("fragment", logTag)
                            scope.setTag("url", request.url.toString())
                            scope.setExtra("error_type", "http_error_max_retry")
                            scope.setTag("retry_count", retryCount.toString())
                            scope.setTag(
                                "resource_type",
                                detectResourceType(request, errorResponse)
                            )
                            scope.setLevel(SentryLevel.ERROR)
                        }
                    }
                }
            }

            /**
             * Returning true stops the WebView from loading the URL; only http and https are
             * allowed through, and other schemes are not opened anywhere else in this class.
             */
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request becomes the string "null", which is neither http nor https, so it
                // is blocked.
                val requestUrl = request?.url.toString()
                val shouldOverride = !requestUrl.startsWith("http://") && !requestUrl.startsWith("https://")

                // 记录导航决策为 breadcrumb
                val rtype = detectResourceType(request, null)
                Breadcrumb().apply {
                    setMessage(if (shouldOverride) "shouldOverrideUrlLoading: 拦截外部协议" else "shouldOverrideUrlLoading: 允许页面内跳转")
                    setCategory("webview.navigation")
                    setType("navigation")
                    setData("url", requestUrl)
                    setData("resource_type", rtype)
                    setData("decision", if (shouldOverride) "override" else "allow")
                }.also { SentryBreadcrumbLogger.record(it) }

                // 同步设置 Sentry scope
                Sentry.configureScope { scope ->
                    scope.setTag("fragment", logTag)
                    // configureScope changes the shared Sentry scope, so these tags stay attached
                    // to later events until overwritten, including the error reports elsewhere in
                    // this class.
                    scope.setTag("url", requestUrl)
                    scope.setTag("resource_type", rtype)
                    scope.setTag("decision", if (shouldOverride) "override" else "allow")
                    scope.setExtra("event", "webview_shouldOverrideUrlLoading")
                    SentryBreadcrumbLogger.record("WebView 导航", "webview.navigation", SentryLevel.INFO)
                }

                // Sub-frame navigations pass through this same scheme check.
                return shouldOverride
            }
        }
    }

    /**
     * Besides the progress bar, this client restarts the timeout timer and turns uncaught
     * JavaScript errors on the target page into the error page.
     */
    private fun createWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                Log.d(logTag, "加载进度: $newProgress%")
                SentryBreadcrumbLogger.record("WebView 加载进度: $newProgress%, URL: ${view.url}")

                // The bar is hidden at 100 and shown with the current value otherwise, so it
                // reappears whenever a reload begins.
                if (newProgress == 100) {
                    progressBar.visibility = View.GONE
                } else {
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = newProgress
                }

                val viewUrl = view.url
                // The error asset's progress starts no timer, so the error page cannot time out
                // into another retry.
                if (viewUrl != null && viewUrl.startsWith("file:///android_asset/error_page.html")) {
                    SentryBreadcrumbLogger.record("跳过错误页面超时校验, URL: ${view.url}")
                    Log.d(logTag, "跳过错误页面超时校验, URL: ${view.url}")
                    return
                }

                // 取消之前的超时任务
                currentTimeoutJob?.cancel()
                // At 100 the old job was cancelled just above and no new one starts; below 100
                // every update pushes the deadline 8 seconds further on.
                if (newProgress < 100) {
                    // 设置超时检测
                    currentTimeoutJob = lifecycleScope.launch {
                        delay(TIMEOUT_DELAY_MS)
                        // Reads the captured view's current progress when the timer fires, not the
                        // value that started the timer.
                        if (view.progress < 100 && !hasError) {
                            retryCount++
                            SentryBreadcrumbLogger.record("WebView 加载超时，第 $retryCount 次重试开始, URL: ${view.url}")

                            // This shares retryCount with onPageStarted's timer; since each
                            // cancels the other's job, only one of them can count a given stall.
                            if (retryCount < 3) {
                                Log.e(logTag, "WebView 加载超时，正在进行第 $retryCount 次重试。URL: ${view.url}")
                                hasError = false
                                // 重试前重置状态
                                loadWebPage(forceReload = true)
                            } else {
                                // 达到最大重试次数，显示错误页面
                                hasError = true
                                Log.e(logTag, "WebView 加载超时，已达到最大重试次数。URL: ${view.url}")
                                SentryBreadcrumbLogger.record("WebView 加载超时，达到最大重试次数 ($retryCount), URL: ${view.url}")
                                val exception = Exception("WebView 加载超时，已达到最大重试次数")
                                Sentry.captureException(exception) { scope ->
                                    scope.setTag("fragment", logTag)
                                    scope.setTag("url", view.url)
                                    scope.setTag("retry_count", retryCount.toString())
                                    scope.setExtra("error_type", "timeout_max_retry")
                                    scope.setLevel(SentryLevel.ERROR)
                                }
                                loadErrorPage()
                            }
                        }
                    }
                }
            }

            /**
             * Every console message is logged; one forces the error page only if it is ERROR
             * level, contains "Uncaught Error", and the WebView's current URL still equals url.
             */
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                consoleMessage?.let {
                    Log.d(
                        logTag,
                        "JS 控制台: ${it.message()} [${it.messageLevel()}] 在 ${it.sourceId()}:${it.lineNumber()}"
                    )

                    // 检查 JavaScript 错误
                    if (it.messageLevel() == ConsoleMessage.MessageLevel.ERROR &&
                        it.message().contains("Uncaught Error") &&
                        currentWebView?.url == url
                    ) {

                        // 检测到 JavaScript 错误，直接显示错误页面
                        hasError = true
                        // This path skips the retry counter entirely: a single uncaught error on
                        // the target page shows the error page at once.
                        SentryBreadcrumbLogger.record("JavaScript 错误触发错误页面加载, URL: $url, 错误: ${it.message()}")
                        loadErrorPage()

                        // 上报到 Sentry
                        val exception = Exception(
                            "JavaScript 错误: ${it.message()} at ${it.sourceId()}:${it.lineNumber()}"
                        )
                        Sentry.captureException(exception) { scope ->
                            scope.setTag("fragment", logTag)
                            scope.setTag("url", url)
                            scope.setExtra("error_type", "javascript_error")
                            scope.setLevel(SentryLevel.ERROR)
                        }
                    }
                }
                // Returning true marks every message as handled by this client.
                return true
            }
        }
    }

    /**
     * The back key always finishes the activity, so back never steps through WebView history.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 检查是否是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 直接关闭 Activity
            finish()
            return true // 事件被消费
        }

        // 对于其他按键，调用父类方法处理
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // lifecycleScope is already cancelled on destroy, so the explicit cancel mainly clears the
        // reference to the job.
        super.onDestroy()
        // 取消超时任务
        currentTimeoutJob?.cancel()
        // The bridge is removed before the WebView leaves this activity, so a recycled WebView
        // does not keep calling into it.
        currentWebView?.let { webView ->
            // 注入释放 JavaScript 代码
            jsBridge?.unInjectBridge()

            if (isWebViewFromPool) {
                // 如果 WebView 来自预加载池，从容器中移除后回收
                (webView.parent as? ViewGroup)?.removeView(webView)
                // The WebView is detached from its parent before recycling so that the pool can
                // attach it to another container later.
                WebViewPreloadManager.getInstance().recycleWebView(webView)
                SentryBreadcrumbLogger.record("回收预加载 WebView")
            } else {
                // 如果 WebView 不是从池中获取的，直接销毁
                webView.apply {
                    // 停止加载并清除任何现有内容
                    stopLoading()
                    clearHistory()
                    clearCache(false)
                    destroy()
                    SentryBreadcrumbLogger.record("销毁非预加载 WebView")
                }
            }
        }
        // Cleared so that callbacks arriving late see no WebView and do nothing.
        currentWebView = null

        // 记录 Activity 销毁事件
        SentryBreadcrumbLogger.record("Activity 销毁")
    }

    /**
     * onPageHide is called before super.onPause, on every pause, whether or not the page was ever
     * shown.
     */
    override fun onPause() {
        // Activity 暂停时，触发页面隐藏回调
        pageLifecycleHandler?.onPageHide()
        super.onPause()
    }

    /**
     * This is the other half of the onPageShow handshake: if the content check finished while the
     * activity was not resumed, this call delivers the page-show event.
     */
    override fun onResume() {
        super.onResume()
        // Activity 恢复时，仅在页面已加载完成时才触发页面显示回调
        // 如果页面还在加载中，等待页面加载完成后再触发
        if (isPageShown) {
            // 延迟一小段时间，确保页面完全渲染后再触发 onPageShow
            currentWebView?.postDelayed({
                // The 100 ms delay runs on the WebView's handler; the null check covers the case
                // where setupWebView never created a handler.
                if (pageLifecycleHandler != null) {
                    Log.d(logTag, "onResume 触发 onPageShow（页面已加载完成）")
                    pageLifecycleHandler?.onPageShow()
                }
            }, 100)
        } else {
            Log.d(logTag, "onResume 时页面还在加载中，等待页面加载完成后再触发 onPageShow")
        }
    }
}
