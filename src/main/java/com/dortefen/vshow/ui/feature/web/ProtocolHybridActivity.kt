/*
 * Shows the web page whose URL arrives in the launching intent inside a WebView, with an optional
 * toolbar, a JS bridge and page show/hide notifications to the page. setupData reads the intent
 * extras, then setupView sets up insets, toolbar, bridge, WebView settings and both clients before
 * calling loadWebPage. loadWebPage starts the load and a 5-second timeout coroutine;
 * onPageFinished checks one second later whether the body has content; error callbacks and
 * uncaught console errors switch to a local error page through loadErrorPage. The fields hasError,
 * retryCount, isProcessingFinished, isPageShown and currentTimeoutJob are shared by these paths,
 * so that automatic retries stop at maxRetryCount and onPageShow fires once per successful load.
 */
package com.dortefen.vshow.ui.feature.web

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.extension.isNetworkAvailable
import com.dortefen.vshow.app.util.SentryBreadcrumbLogger
import com.dortefen.vshow.databinding.ActivityProtocolHybirdBinding
import com.dortefen.vshow.ui.feature.web.bridge.JSBridge
import com.dortefen.vshow.ui.feature.web.bridge.frag.FragJSRouter
import com.dortefen.vshow.ui.feature.web.handler.PageLifecycleHandler
import io.sentry.SentryLevel
import io.sentry.Sentry
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProtocolHybridActivity : VShowActivity<ActivityProtocolHybirdBinding>() {

    /**
     * Target URL, or an empty string when the extra is missing. Error handlers compare it with the
     * WebView's current or failing URL, so only an exact match counts as the target page.
     */
    private lateinit var destination: String
    private lateinit var title: String

    // 页面生命周期处理器
    private lateinit var pageLifecycleHandler: PageLifecycleHandler

    // JS 桥
    private lateinit var jsBridge: JSBridge

    /**
     * Both flags are read once in setupData and only change how the toolbar and the top inset are
     * set up in setupView.
     */
    private var isBackHidden: Boolean = false
    private var isNavBarHidden: Boolean = false

    // 错误与重试状态
    private var hasError: Boolean = false
    /**
     * Shared by the timeout coroutine and the empty-body check, and both increment it. With
     * maxRetryCount at 3, the counts 1 and 2 trigger reloads and the count 3 shows the error page,
     * so there are at most two automatic reloads in a row. It is reset on good content, on a
     * non-forced loadWebPage and in retryLoad.
     */
    private var retryCount: Int = 0
    private val maxRetryCount = 3

    // 超时任务管理
    private var currentTimeoutJob: Job? = null
    /**
     * Set after the first onPageShow from onPageFinished. onResume forwards onPageShow only while
     * this is true, and it is cleared whenever a load starts over after an error or a forced
     * reload.
     */
    private var isPageShown = false
    /**
     * Guard against running the delayed content check twice for one load. onPageStarted and each
     * new load clear it.
     */
    private var isProcessingFinished = false


    override fun observeViewModel() {
    }

    /**
     * Missing extras leave an empty destination and title, and both flags false.
     */
    override fun setupData() {
        destination = intent.extras?.getString(URL_KEY) ?: ""
        title = intent.extras?.getString(TITLE) ?: ""
        isNavBarHidden = intent.extras?.getBoolean(IS_NAV_BAR_HIDDEN) ?: false
        isBackHidden = intent.extras?.getBoolean(IS_BACK_HIDDEN) ?: false
    }

    @SuppressLint("SetJavaScriptEnabled", "ObsoleteSdkInt")
    override fun setupView(savedInstanceState: Bundle?) {
        // 设置根容器的 fitsSystemWindows，避免被状态栏挡住部分视图
        ViewCompat.setOnApplyWindowInsetsListener(binding.viewContainer) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top system-bar inset is used only when the title is empty and the nav bar is
            // hidden, which is the same condition that hides the toolbar below. Otherwise the top
            // padding is 0.
            val statusTop = if (isNavBarHidden && title.isEmpty()) systemBars.top else 0
            view.setPadding(
                systemBars.left,
                statusTop,
                systemBars.right,
                systemBars.bottom
            )
            // Consuming the insets keeps them from being passed on to child views after this
            // padding is applied.
            WindowInsetsCompat.CONSUMED
        }

        // 设置 ToolBar
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Only the toolbar arrow goes away. The hardware back key is still handled in onKeyDown.
        if (isBackHidden) {
            binding.toolbar.navigationIcon = null
        }
        binding.tvTitle.text = title
        if (title.isEmpty() && isNavBarHidden) {
            binding.toolbar.visibility = View.GONE
        }

        // 关闭 WebView 调试
        WebView.setWebContentsDebuggingEnabled(false)
        // 设置 WebView
        val webView = binding.webView

        // 初始化页面生命周期处理器
        pageLifecycleHandler = PageLifecycleHandler(webView, TAG)

        // 初始化统一的路由管理器
        val fragJSRouter = FragJSRouter().apply { init(this@ProtocolHybridActivity, webView) }

        // 使用统一初始化的路由实例构建 JSBridge
        jsBridge = JSBridge(webView, this@ProtocolHybridActivity, fragJSRouter)
        // The bridge is injected before the first loadUrl in loadWebPage, so the target page can
        // use it from its first load.
        jsBridge.injectBridge()

        // 核心配置
        webView.settings.apply {
            // 启用 JavaScript
            javaScriptEnabled = true
            // 设置 UTF-8 编码
            defaultTextEncodingName = "UTF-8"
            // 允许加载网络图片
            blockNetworkImage = false
            // 允许自动加载图片
            loadsImagesAutomatically = true
            // 设置自定义 User-Agent
            userAgentString = "$userAgentString;58vshow;4.1.0"
            // 设置 ViewPort
            useWideViewPort = false
            // 允许文件访问
            allowFileAccess = true
            // 启用数据库存储
            databaseEnabled = true
            // 启用 DOM 存储
            domStorageEnabled = true
            // 允许 JavaScript 打开新窗口
            javaScriptCanOpenWindowsAutomatically = true
            // 允许媒体自动播放
            mediaPlaybackRequiresUserGesture = false
            // 启用地理位置
            setGeolocationEnabled(true)
            // 禁止文件 URL 跨域访问
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            // 禁止混合内容
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        // 设置 WebViewClient
        webView.webViewClient = createWebViewClient()

        // 设置 WebChromeClient 用于处理更多 WebView 功能
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                Log.d(TAG, "加载进度: $newProgress%")
                super.onProgressChanged(view, newProgress)
            }

            // Every console line is logged. Only ERROR-level messages can lead to the error page.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // 记录控制台消息
                consoleMessage?.let {
                    Log.d(
                        TAG,
                        String.format(
                            "JS 控制台: %s [%s] 在 %s:%d",
                            it.message(), it.messageLevel(), it.sourceId(), it.lineNumber()
                        )
                    )

                    // 检测未捕获的 JS 错误
                    if (it.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                        // A console error counts only if its text contains "Uncaught Error" and
                        // the WebView is showing exactly the destination URL. Errors on other
                        // pages, such as one reached by a redirect, are just logged.
                        if (it.message().contains("Uncaught Error")) {
                            // 仅在当前页面为目标页时处理
                            val currentUrl = this@ProtocolHybridActivity.binding.webView.url
                            if (currentUrl == destination) {
                                hasError = true
                                loadErrorPage()
                                Sentry.captureException(Exception("JavaScript 错误: ${it.message()} at ${it.sourceId()}:${it.lineNumber()}")) { scope ->
                                    scope.setTag("activity", "ProtocolHybridActivity")
                                    scope.setTag("url", destination)
                                    scope.setExtra("error_type", "javascript_error")
                                    scope.setLevel(SentryLevel.ERROR)
                                }
                            }
                        }
                    }
                }
                // Returning true marks the message as handled by this client.
                return true
            }
        }

        SentryBreadcrumbLogger.record("开始加载 WebView 页面: $destination")

        // 加载页面
        loadWebPage()
    }

    /**
     * The page is told it is hidden before the activity's own pause work runs.
     */
    override fun onPause() {
        // 触发页面隐藏事件
        pageLifecycleHandler.onPageHide()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // 触发页面显示事件（仅在页面已首次显示后）
        if (isPageShown) {
            // Posted 100 ms later and only after the first successful show, so a resume during the
            // first load sends no onPageShow.
            binding.webView.postDelayed({
                pageLifecycleHandler.onPageShow()
            }, 100)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // 取消所有超时任务
        currentTimeoutJob?.cancel()

        // 释放 WebView 资源
        val webView = binding.webView
        // The bridge is removed before the WebView is destroyed.
        jsBridge.unInjectBridge()
        webView.apply {
            // 停止加载
            stopLoading()
            // 清理历史记录
            clearHistory()
            // 销毁 WebView
            destroy()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key walks the WebView history first and only closes the activity when no
            // earlier entry is left. It always returns true for the back key.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Builds the client that feeds page start/finish events and load errors into the shared retry
     * and error state.
     */
    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            // 统一错误分发
            override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // 1. 详细错误日志（含请求URL、错误码、描述）
                val errorMsg = "onReceivedError: URL=${request?.url}, error=${error?.description} (code=${error?.errorCode})"
                Log.e(TAG, errorMsg)
                // 2. 处理「主框架错误」或「JS资源错误」，触发错误页
                if (request?.url.toString().endsWith(".js") || request?.isForMainFrame == true) {
                    hasError = true
                    loadErrorPage()
                    Sentry.captureException(Exception("WebView 资源加载错误，URL: ${request?.url}, 错误: ${error?.description}")) { scope ->
                        scope.setTag("activity", "ProtocolHybridActivity")
                        scope.setTag("url", request?.url.toString())
                        scope.setExtra("error_type", "resource_load_error")
                        scope.setLevel(SentryLevel.ERROR)
                    }
                }
            }

            /**
             * Older callback with only a failing URL string. Here the main frame is recognised by
             * exact equality with destination.
             */
            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                Log.e(TAG, "onReceivedError (legacy): URL=$failingUrl, code=$errorCode, desc=$description")
                if (failingUrl?.endsWith(".js") == true || failingUrl == destination) {
                    hasError = true
                    loadErrorPage()
                    Sentry.captureException(Exception("WebView 旧版错误，URL: $failingUrl, 错误码: $errorCode, 描述: $description")) { scope ->
                        scope.setTag("activity", "ProtocolHybridActivity")
                        scope.setTag("url", failingUrl)
                        scope.setExtra("error_type", "legacy_webview_error")
                        scope.setLevel(SentryLevel.ERROR)
                    }
                }
            }

            // 页面完成 + 内容空检测（避免白屏）
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // 排除空 URL 和错误页再处理（避免重复触发）
                if (url == null || url.startsWith("file:///android_asset/error_page.html")) return
                // 2. 防重复处理：避免页面刷新时多次触发 onPageFinished
                if (isProcessingFinished) {
                    Log.d(TAG, "忽略重复 onPageFinished 调用: $url")
                    return
                }
                // The flag is set before the one-second delay, so other onPageFinished calls
                // during that wait are ignored until onPageStarted or a new load clears it.
                isProcessingFinished = true

                // 3. 检测页面内容（通过 JS 检查 body 是否有内容）
                view?.postDelayed({
                    // The script returns true only if the body has non-empty HTML and at least one
                    // child element, so a body with only text counts as empty. Only the exact
                    // result "false" is treated as empty, and any other result takes the success
                    // branch.
                    view.evaluateJavascript(
                        "(function() { return document.body.innerHTML.length > 0 && document.querySelector('body > *') !== null; })()"
                    ) { result ->
                        Log.d(TAG, "evaluateJavascript result: $result")

                        // 4. 如果页面 body 为空，触发重试或错误页
                        if (result == "false") {
                            // For example, a first empty body makes retryCount 1, which is below
                            // 3, so the page reloads. A third empty result makes it 3 and shows
                            // the error page instead.
                            retryCount++
                            if (retryCount < maxRetryCount) {
                                Log.d(TAG, "onPageFinished：页面内容为空，正在进行第 $retryCount 次重试")
                                hasError = false
                                // Without this reset the reloaded page's onPageFinished would be
                                // ignored and never checked.
                                isProcessingFinished = false // 重置防重复标记，允许重试后再次触发
                                // 5. 强制重新加载目标页
                                loadWebPage(forceReload = true)
                            } else {
                                hasError = true
                                loadErrorPage()
                                Sentry.captureException(Exception("onPageFinished：WebView 页面内容为空，已达到最大重试次数，URL: $url")) { scope ->
                                    scope.setTag("activity", "ProtocolHybridActivity")
                                    scope.setTag("url", url)
                                    scope.setTag("retry_count", retryCount.toString())
                                    scope.setExtra("error_type", "empty_page_max_retry")
                                    scope.setLevel(SentryLevel.ERROR)
                                }
                            }
                        } else {
                            // 6. 页面内容正常，隐藏加载状态并触发 onPageShow
                            if (!isPageShown) {
                                Log.d(TAG, "页面内容加载完成，回调 onPageShow")
                                SentryBreadcrumbLogger.record("页面内容加载完成，回调 onPageShow")
                                // onPageShow runs at most once until isPageShown is cleared by a
                                // new load after an error, a forced reload or a user retry.
                                pageLifecycleHandler.onPageShow()
                                isPageShown = true
                            }
                            // A page with content clears the counter, so later failures again get
                            // the full number of retries.
                            retryCount = 0 // 重置重试次数
                            hideLoading()
                        }
                    }
                }, 1000) // 1. 延迟 1000ms，等待页面渲染
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The loading call and the guard reset are skipped for the error page, so its own
                // finish event stays ignored.
                if (url == null || url.startsWith("file:///android_asset/error_page.html")) return
                showLoading()
                isProcessingFinished = false
            }

            // HTTP 错误处理（404/500 等错误码触发错误页）
            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                val errorMsg = "onReceivedHttpError: URL=${request?.url}, status=${errorResponse?.statusCode}"
                Log.e(TAG, errorMsg)
                // 触发 JS 或主页面 404/500 时，显示错误页
                if (request?.url?.toString()?.endsWith(".js") == true || request?.isForMainFrame == true) {
                    hasError = true
                    loadErrorPage()
                    Sentry.captureException(Exception("WebView HTTP 错误，URL: ${request?.url}, 状态码: ${errorResponse?.statusCode}")) { scope ->
                        scope.setTag("activity", "ProtocolHybridActivity")
                        scope.setTag("url", request?.url.toString())
                        scope.setExtra("error_type", "http_error")
                        scope.setLevel(SentryLevel.ERROR)
                    }
                }
            }

            /**
             * 拦截 URL 加载：仅 http/https 协议交给 WebView 处理，其余协议均拦截
             */
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean
            {
                // A null request becomes the string "null", which fails both checks and is
                // blocked.
                val url: String = request?.url.toString()

                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false
                }
                // Returning true stops the WebView from loading any non-http(s) URL, and nothing
                // else is done with it here.
                return true
            }
        }
    }

    /**
     * 用户触发的重试加载
     */
    fun handleRetry() {
        // 实现重试逻辑
        retryLoad()
    }

    /**
     * 加载网页，提供安全回调机制
     * 如果页面加载失败，会自动重试或显示错误页面
     */
    private fun loadWebPage(forceReload: Boolean = false) {
        // Every load path goes through here: the first load, timeout and empty-body retries with
        // forceReload, and user retries.
        val webView = binding.webView

        // 检查网络是否可用
        if (!isNetworkAvailable()) {
            // When offline, the error page is shown at once and no timeout is started.
            hasError = true
            loadErrorPage()
            return
        }

        // 非强制重载时，页面已是目标页且无错误则跳过重复加载
        if (!forceReload && !webView.url.isNullOrEmpty() && webView.url == destination && !hasError) {
            // A plain call skips reloading when the WebView already shows the target without an
            // error.
            hideLoading()
            return
        }

        // 重置状态
        if (hasError || forceReload) {
            // Clearing isPageShown after an error or forced reload lets the recovered page fire
            // onPageShow again.
            isPageShown = false
        }
        hasError = false
        // Only a fresh load resets the counter. Forced reloads keep it, so timeouts and empty
        // pages count toward the same cap of three.
        if (!forceReload) retryCount = 0
        isProcessingFinished = false

        showLoading()

        Log.d(TAG, "开始加载 WebView 页面: $destination")
        SentryBreadcrumbLogger.record("开始加载 WebView 页面: $destination")

        // 加载目标页
        webView.loadUrl(destination)

        // 设置超时检测：如果5秒后页面仍未成功加载，启动重试
        currentTimeoutJob?.cancel()

        // Any earlier timer was cancelled just above, so only one timeout is pending at a time. It
        // runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        currentTimeoutJob = lifecycleScope.launch {
            delay(5000)
            // The timeout counts only if progress is still below 100 and no error page has been
            // shown. loadErrorPage also cancels this job.
            if (webView.progress < 100 && !hasError) {
                retryCount++

                Log.d(TAG, "超时任务：WebView 加载超时，正在进行第 $retryCount 次重试")
                Sentry.captureException(Exception("超时任务：WebView 加载超时，第 $retryCount 次重试，URL: $destination")) { scope ->
                    scope.setTag("activity", "ProtocolHybridActivity")
                    scope.setTag("url", destination)
                    scope.setTag("retry_count", retryCount.toString())
                    scope.setExtra("error_type", "timeout")
                    scope.setLevel(SentryLevel.WARNING)
                }

                // retryCount values 1 and 2 stop the load and start a forced reload, which starts
                // a new 5-second timer. The value 3 stops the load and shows the error page.
                if (retryCount < maxRetryCount) {
                    webView.stopLoading()
                    if (destination.isNotEmpty()) {
                        loadWebPage(forceReload = true)
                    }
                } else {
                    hasError = true
                    webView.stopLoading()
                    loadErrorPage()

                    Log.d(TAG, "超时任务：WebView 加载超时，已达到最大重试次数 $maxRetryCount 次")
                    Sentry.captureException(Exception("超时任务：WebView 加载超时，已达到最大重试次数，URL: $destination")) { scope ->
                        scope.setTag("activity", "ProtocolHybridActivity")
                        scope.setTag("url", destination)
                        scope.setExtra("error_type", "timeout_max_retry")
                        scope.setLevel(SentryLevel.ERROR)
                    }
                }
            }
        }
    }

    /**
     * 失败重试：停止当前加载、清空历史记录后重新加载目标页
     */
    private fun retryLoad() {
        // 取消之前的超时任务
        currentTimeoutJob?.cancel()

        // 如果已经在加载中，不重复触发
        if (binding.webView.progress < 100 && !hasError) {
            // If a load is still in progress with no error, the request is ignored. The timeout
            // job has already been cancelled above at this point.
            Log.d(TAG, "已有加载任务正在进行，忽略重试请求")
            return
        }

        // 重置所有状态（包括 isProcessingFinished）
        hasError = false
        // A user retry starts from a clean state, including a retry count of 0.
        retryCount = 0
        isPageShown = false
        isProcessingFinished = false

        SentryBreadcrumbLogger.record("用户触发重试加载: $destination")

        val webView = binding.webView

        // 先停止当前加载
        webView.stopLoading()

        // 清空 WebView 历史记录
        webView.clearHistory()

        // 加载目标页面
        if (destination.isNotEmpty()) {
            webView.loadUrl(destination)
        }

        // 显示加载状态
        showLoading()

        // With forceReload true, the "already on the target" shortcut is bypassed and the
        // retryCount of 0 set above is kept. It also starts a new timeout timer.
        loadWebPage(forceReload = true)
    }

    /**
     * 显示 WebView
     */
    private fun showLoading() {
        binding.webView.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        // Keeps the WebView visible. The coroutine below only waits 500 ms and changes nothing.
        binding.webView.visibility = View.VISIBLE

        // 短暂延迟，避免过度切换
        lifecycleScope.launch {
            delay(500)
        }
    }

    /**
     * 加载错误页面
     */
    private fun loadErrorPage() {
        // Setting hasError here stops the timeout coroutine and loadWebPage's shortcut from
        // treating the state as healthy.
        hasError = true

        // 显示 WebView，用于展示错误页面
        binding.webView.visibility = View.VISIBLE

        // 取消所有超时任务
        currentTimeoutJob?.cancel()

        // 加载本地错误页面
        try {
            // 首先检查 assets 中是否存在错误页面
            assets.open("error_page.html").use {
                // The stream is opened only to check that the asset exists, and use closes it. A
                // missing file throws, and the catch leaves the WebView on its current page.
                Log.d(TAG, "错误页面资源已找到")
            }

            binding.webView.loadUrl("file:///android_asset/error_page.html")

        } catch (e: Exception) {
            // 如果无法加载本地错误页面，记录错误
            Log.e(TAG, "无法加载错误页面: ${e.message}")

            // 记录到 Sentry
            Sentry.captureException(e) { scope ->
                scope.setTag("activity", "ProtocolHybridActivity")
                // The url tag is set only when a destination was given.
                if (destination.isNotEmpty()) {
                    scope.setTag("url", destination)
                }
                scope.setExtra("error_type", "load_error_page_failure")
                scope.setExtra("custom_message", "无法加载错误页面")
                scope.setLevel(SentryLevel.ERROR)
            }
        }
    }

    companion object {
        const val TAG = "ProtocolHybrid"
        /**
         * Keys read by setupData. The two boolean extras default to false when they are missing.
         */
        const val URL_KEY = "url"
        const val TITLE = "title"
        const val IS_NAV_BAR_HIDDEN = "isNavBarHidden" // 是否隐藏导航栏
        const val IS_BACK_HIDDEN = "isBackHidden" // 是否隐藏返回
    }
}
