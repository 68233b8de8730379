/*
 * Shows a guide page in a pooled WebView, loading the intent's "url" extra and falling back to the
 * bundled error_page.html. setupView reads the URL and calls setupWebView, which attaches the
 * WebView, creates PageLifecycleHandler and JSBridge, installs the clients and starts loadWebPage.
 * Main-frame network or HTTP errors, 8-second stalls and an empty #app element all share one
 * retryCount: the page reloads while the count is below 3 and shows the error page on the third
 * failure. No network, or a console message containing "Uncaught Error", goes straight to the
 * error page. Resume and pause drive the page's show and hide callbacks, and onDestroy hands the
 * WebView back to the pool.
 */
package com.dortefen.vshow.ui.feature.web

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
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
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.dortefen.vshow.app.extension.isNetworkAvailable
import com.dortefen.vshow.app.AppViewModel
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.extension.getApp
import com.dortefen.vshow.app.util.SentryBreadcrumbLogger
import com.dortefen.vshow.databinding.FragmentMainBinding
import com.dortefen.vshow.ui.feature.web.bridge.JSBridge
import com.dortefen.vshow.ui.feature.web.bridge.frag.FragJSRouter
import com.dortefen.vshow.ui.feature.web.handler.PageLifecycleHandler
import com.dortefen.vshow.ui.feature.web.preload.WebViewPreloadManager
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 引导页
 *
 * 使用 WebView 容器展示引导页面
 */
class GuideWebActivity : VShowActivity<FragmentMainBinding>() {

    companion object {
        /**
         * TAG is both the log tag and the value of the "fragment" tag on every Sentry event sent
         * from this screen.
         */
        const val TAG = "引导页"
    }

    /**
     * A load counts as stalled after eight seconds without reaching progress 100. Both timeout
     * coroutines wait this long before they check.
     */
    private val TIMEOUT_DELAY_MS = 8000L
    /**
     * One slot shared by the timer from onPageStarted and the timer from onProgressChanged. Each
     * new timer cancels the previous job and onPageFinished cancels it too, so at most one timeout
     * check is ever pending.
     */
    private var currentTimeoutJob: Job? = null
    /**
     * Counts automatic failures of any kind since the last page that passed the content check or
     * the last user retry. Every failure path increments it first and reloads only while it is
     * below 3, so the first two failures reload and the third shows the error page. Example: a
     * timeout (1), then an HTTP 500 on the main frame (2), then an empty #app (3) ends on the
     * error page.
     */
    private var retryCount = 0
    /**
     * While true, the timeout coroutines do nothing and loadWebPage will not reuse a pooled
     * WebView as already loaded. loadErrorPage sets it and loadWebPage clears it before each load.
     */
    private var hasError = false  // 错误状态标志
    /**
     * Set once the #app check passes or once a pooled WebView already shows URL. onResume fires
     * onPageShow only while it is true, and onPageFinished skips the content check while it is
     * true.
     */
    private var isPageShown = false  // 标记页面是否已经显示（用于 onResume 时判断）
    /**
     * Without this flag, the finish of a failed main-frame load would run the #app check and
     * increment retryCount a second time for the same failure.
     */
    private var skipNextFinishCheck = false  // 主框架加载失败已处理，跳过随后 onPageFinished 的内容检查
    /**
     * Null until setupWebView attaches a WebView, and null again after onDestroy. The helpers read
     * it through safe calls, so their WebView steps do nothing while it is null.
     */
    private var currentWebView: WebView? = null
    private lateinit var appViewModel: AppViewModel
    private lateinit var jsBridge: JSBridge  // JS Bridge 实例
    private lateinit var pageLifecycleHandler: PageLifecycleHandler  // 页面生命周期处理器
    /**
     * Read once from the "url" extra in setupView. If it is empty, setupWebView stops before
     * attaching a WebView. Exact string comparisons against it decide the legacy error retry, the
     * console-error check and the pooled-WebView shortcut.
     */
    private var URL: String = ""  // WebView 要加载的 URL
    
    /**
     * 标记 WebView 是否从预加载池获取
     * true: WebView 来自 WebViewPreloadManager，回收时需要调用 recycleWebView
     * false: WebView 是新创建的，销毁时需要调用 destroy
     */
    private var isWebViewFromPool = false

    /**
     * 创建 WebViewClient
     */
    private fun createWebViewClient(): WebViewClient = object : WebViewClient() {
        // Called for load errors on every resource, but only a main-frame failure starts a retry.
        // A failing subresource, such as an image, is recorded as a breadcrumb and otherwise
        // ignored.
        override fun onReceivedError(
            view: WebView?, request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            Log.e(TAG, "onReceivedError: URL=${request?.url}, error=${error?.description} (code=${error?.errorCode})")
            
            // 记录资源加载错误
            val resourceType = detectResourceType(request)
            // A breadcrumb is recorded for every failed resource, main frame or not; is_main_frame
            // tells them apart. When request is null, request?.url.toString() gives the text
            // "null", so the url entry is always present.
            val breadcrumb = Breadcrumb().apply {
                setMessage("WebView 资源加载错误")
                setCategory("webview.resource")
                setType("error")
                setData("url", request?.url.toString())
                setData("resource_type", resourceType)
                setData("error_description", error?.description?.toString() ?: "")
                setData("error_code", error?.errorCode ?: 0)
                setData("is_main_frame", request?.isForMainFrame == true)
            }
            SentryBreadcrumbLogger.record(breadcrumb)
            
            // 判断是否为主框架（主页面）资源加载失败
            val isMainFrame = request?.isForMainFrame == true
            
            // 仅处理主框架（主页面）资源加载失败的情况
            if (isMainFrame) {
                // Worked trace: the first main-frame failure makes retryCount 1 and reloads, the
                // second makes it 2 and reloads, and the third makes it 3, loads the error page
                // and sends a Sentry event.
                retryCount++
                skipNextFinishCheck = true
                SentryBreadcrumbLogger.record("主框架资源加载错误，第 $retryCount 次重试开始, URL: ${request?.url}, 资源类型: document")
                if (retryCount < 3) {
                    Log.e(TAG, "WebView 资源加载错误，正在进行第 $retryCount 次重试。URL: ${request?.url}")
                    hasError = false
                    // loadWebPage(true) calls reload() rather than loadUrl, so it repeats whatever
                    // page the WebView currently holds. It also resets isPageShown so the next
                    // finish runs the content check again.
                    loadWebPage(true)
                } else {
                    hasError = true
                    SentryBreadcrumbLogger.record("主框架资源加载错误，达到最大重试次数 ($retryCount), URL: ${request?.url}, 资源类型: document")
                    // The error page's own load skips the timeout and content checks because its
                    // asset URL is recognised by those checks.
                    loadErrorPage()
                    Sentry.captureException(
                    Exception("WebView 资源加载错误，已达到最大重试次数，URL: ${request?.url}, 错误: ${error?.description}")
                ) { scope ->
                        scope.setTag("fragment", TAG)
                        scope.setTag("url", request?.url.toString())
                        scope.setTag("resource_type", detectResourceType(request, null))
                        scope.setExtra("error_type", "resource_load_error_max_retry")
                        scope.setTag("retry_count", retryCount.toString())
                        scope.setLevel(SentryLevel.ERROR)
                    }
                }
            }
        }

        // The numeric-code overload. It acts only below Android M, where the request-based
        // overload above does not exist, and only when failingUrl equals URL exactly. Any other
        // failing URL, including a redirected one, is only logged.
        override fun onReceivedError(
            view: WebView?, errorCode: Int, description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            Log.e(TAG, "onReceivedError (legacy): URL=$failingUrl, code=$errorCode, desc=$description")
            SentryBreadcrumbLogger.record("WebView 旧版错误, URL: $failingUrl, 错误码: $errorCode, 描述: $description")
            
            // On M and later, main-frame failures are counted by the request-based overload, so
            // this SDK check keeps a single failure from being counted twice.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && failingUrl == URL) {
                retryCount++
                skipNextFinishCheck = true
                SentryBreadcrumbLogger.record("旧版错误，第 $retryCount 次重试开始, URL: $failingUrl")
                if (retryCount < 3) {
                    Log.e(TAG, "WebView 旧版错误，正在进行第 $retryCount 次重试。URL: $failingUrl")
                    hasError = false
                    loadWebPage(true)
                } else {
                    hasError = true
                    SentryBreadcrumbLogger.record("旧版错误，达到最大重试次数 ($retryCount), URL: $failingUrl")
                    loadErrorPage()
                    Sentry.captureException(
                    Exception("WebView 旧版错误，已达到最大重试次数，URL: $failingUrl, 错误码: $errorCode")
                ) { scope ->
                        scope.setTag("fragment", TAG)
                        scope.setTag("url", failingUrl)
                        scope.setExtra("error_type", "legacy_webview_error_max_retry")
                        scope.setTag("retry_count", retryCount.toString())
                        scope.setLevel(SentryLevel.ERROR)
                    }
                }
            }
        }

        // Starts the first timeout window for every page except the bundled error page. A null URL
        // is treated like the error page and gets no timer.
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Log.d(TAG, "onPageStarted $url")
            SentryBreadcrumbLogger.record("页面开始加载, URL: $url, 资源类型: document")
            if (url == null || url.startsWith("file:///android_asset/error_page.html")) {
                SentryBreadcrumbLogger.record("跳过错误页面超时校验, URL: $url")
                Log.d(TAG, "跳过错误页面超时校验, URL: $url")
                return
            }

            showLoading()
            // The previous job is cancelled first so that a reload never leaves two timers racing
            // on the same retryCount.
            currentTimeoutJob?.cancel()
            // 设置超时检测：如果 8 秒后进度仍未达到 100%，则触发重试
            currentTimeoutJob = lifecycleScope.launch {
                // The job runs on lifecycleScope, so destroying the activity cancels the wait. The
                // first onProgressChanged also cancels this job and starts its own timer, so this
                // check fires only when no progress at all is reported within 8 seconds of the
                // page start.
                delay(TIMEOUT_DELAY_MS)
                // 如果进度未达到 100% 且未发生错误，则触发重试
                if (view?.progress ?: 0 < 100 && !hasError) {
                    retryCount++
                    SentryBreadcrumbLogger.record("onPageStarted: 页面加载超时，第 $retryCount 次重试开始, URL: $url, 资源类型: document")
                    if (retryCount < 3) {
                        Log.e(TAG, "onPageStarted: WebView 加载超时，正在进行第 $retryCount 次重试。URL: $url")
                        hasError = false
                        loadWebPage(true)
                    } else {
                        hasError = true
                        Log.e(TAG, "onPageStarted: WebView 加载超时，已达到最大重试次数。URL: $url")
                        SentryBreadcrumbLogger.record("onPageStarted: 页面加载超时，达到最大重试次数 ($retryCount), URL: $url")
                        Sentry.captureException(
                            Exception("WebView 加载超时，已达到最大重试次数")
                        ) { scope ->
                            scope.setTag("fragment", TAG)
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

        // Cancels any pending timeout. Then, unless this finish belongs to a failed main-frame
        // load or to the error page, it checks that the page actually rendered before marking it
        // shown.
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.d(TAG, "onPageFinished $url")
            SentryBreadcrumbLogger.record("页面加载完成, URL: $url, 资源类型: document")
            currentTimeoutJob?.cancel()
            // Consumes the flag set by an error callback, so only the single finish that follows a
            // counted failure is skipped.
            if (skipNextFinishCheck) {
                skipNextFinishCheck = false
                return
            }
            if (url == null || url.startsWith("file:///android_asset/error_page.html")) {
                return
            }
            
            // The content check runs only until it passes once. Later finishes, such as in-page
            // navigations, just make the WebView visible.
            if (!isPageShown) {
                // The 500 ms delay gives scripts that run after load time to fill #app. The script
                // returns a JSON-encoded boolean, so the callback sees the string "true" only when
                // #app exists and has at least one child. A missing #app makes the comparison
                // undefined > 0, which gives "false".
                view?.postDelayed({
                    view.evaluateJavascript(
                        "(function() { " +
                        "return document.getElementById('app')?.children.length > 0; " +
                        "})()"
                    ) { result ->
                        if (result == "true") {
                            Log.d(TAG, "页面内容加载完成，检查 Activity 状态后回调 onPageShow")
                            SentryBreadcrumbLogger.record("页面内容加载完成，检查 Activity 状态后回调 onPageShow, URL: $url, 资源类型: document")
                            
                            // isPageShown and retryCount are updated before the lifecycle check.
                            // So even when onPageShow is deferred, a later onResume will still
                            // fire it.
                            isPageShown = true
                            retryCount = 0
                            hideLoading()

                            // 页面加载完成，再次检查Activity状态，确保可以安全访问WebView
                            // 检查页面生命周期状态
                            val isResumed = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                            // The JavaScript callback arrives at least 500 ms after the finish,
                            // when the activity may already be paused or finishing, so the state
                            // is read at callback time.
                            val isDestroyed = isDestroyed

                            // 如果Activity可见，立即触发onPageShow，确保页面逻辑及时执行
                            if (isResumed && !isFinishing && !isDestroyed) {
                                Log.d(TAG, "页面加载完成，Activity 可见，立即触发 onPageShow")
                                // isInitialized keeps this call from throwing
                                // UninitializedPropertyAccessException if the lateinit handler was
                                // never assigned.
                                if (this@GuideWebActivity::pageLifecycleHandler.isInitialized) {
                                    pageLifecycleHandler.onPageShow()
                                }
                            } else {
                                // 如果Activity不可见，记录日志，等待onResume时再触发（双重保险）
                                Log.d(TAG, "页面加载完成，但 Activity 不可见（isResumed=$isResumed, isFinishing=${isFinishing}, isDestroyed=$isDestroyed），等待 onResume() 时触发 onPageShow")
                            }
                        } else {
                            // An empty or missing #app counts as a failure like any other. It
                            // shares retryCount and the same limit of two automatic reloads.
                            retryCount++
                            SentryBreadcrumbLogger.record("页面内容为空，第 $retryCount 次重试开始, URL: $url, 资源类型: document")
                            if (retryCount < 3) {
                                Log.d(TAG, "onPageFinished：页面内容为空，正在进行第 $retryCount 次重试")
                                hasError = false
                                loadWebPage(true)
                            } else {
                                hasError = true
                                SentryBreadcrumbLogger.record("页面内容为空，达到最大重试次数 ($retryCount), URL: $url, 资源类型: document")
                                loadErrorPage()
                                Sentry.captureException(
                        Exception("onPageFinished：WebView 页面内容为空，已达到最大重试次数，URL: $url")
                    ) { scope ->
                                    scope.setTag("fragment", TAG)
                                    scope.setTag("url", url)
                                    scope.setTag("retry_count", retryCount.toString())
                                    scope.setExtra("error_type", "empty_page_max_retry")
                                    scope.setLevel(SentryLevel.ERROR)
                                }
                            }
                        }
                    }
                }, 500)
            } else {
                // The page has already passed the content check, so a repeated finish only makes
                // the WebView visible.
                hideLoading()
            }
        }

        /**
         * 处理HTTP错误，如404、500等
         */
        override fun onReceivedHttpError(
            view: WebView?, request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            Log.e(TAG, "onReceivedHttpError: URL=${request?.url}, status=${errorResponse?.statusCode}")
            
            // 记录 HTTP 错误
            val resourceType = detectResourceType(request, errorResponse)
            // Unlike onReceivedError, this passes the response to detectResourceType. A
            // subresource whose URL matches no pattern can then still be labelled from the error
            // response's MIME type.
            val breadcrumb = Breadcrumb().apply {
                setMessage("WebView HTTP 错误")
                setCategory("webview.http_error")
                setType("http")
                setData("url", request?.url.toString())
                setData("resource_type", resourceType)
                setData("status_code", errorResponse?.statusCode ?: 0)
                setData("mime_type", errorResponse?.mimeType ?: "")
                setData("is_main_frame", request?.isForMainFrame == true)
            }
            SentryBreadcrumbLogger.record(breadcrumb)
            
            val isMainFrame = request?.isForMainFrame == true

            // Only main-frame HTTP errors, such as a 404 or 500 for the page itself, enter the
            // retry path. Failing subresources are recorded and left alone.
            if (isMainFrame) {
                retryCount++
                skipNextFinishCheck = true
                SentryBreadcrumbLogger.record("主框架 HTTP 错误，第 $retryCount 次重试开始, URL: ${request?.url}, 资源类型: document")
                if (retryCount < 3) {
                    Log.e(TAG, "WebView HTTP 错误，正在进行第 $retryCount 次重试。URL: ${request?.url}")
                    hasError = false
                    loadWebPage(true)
                } else {
                    hasError = true
                    SentryBreadcrumbLogger.record("主框架 HTTP 错误，达到最大重试次数 ($retryCount), URL: ${request?.url}, 资源类型: document")
                    loadErrorPage()
            Sentry.captureException(Exception(
                        "WebView HTTP 错误，已达到最大重试次数，URL: ${request?.url}, 状态码: ${errorResponse?.statusCode}"
                    )) { scope ->
                        scope.setTag("fragment", TAG)
                        scope.setTag("url", request?.url.toString())
                        scope.setTag("resource_type", detectResourceType(request, errorResponse))
                        scope.setExtra("error_type", "http_error_max_retry")
                        scope.setTag("retry_count", retryCount.toString())
                        scope.setLevel(SentryLevel.ERROR)
                    }
                }
            }
        }

        /**
         * 控制页面跳转行为
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // A null request yields the text "null", which fails both scheme checks and is
            // therefore overridden.
            val url = request?.url.toString()
            // Returning true stops the WebView from loading the URL, and this method passes such
            // URLs nowhere else. A tel: or intent: link is recorded and not opened, while http and
            // https links load in place.
            val shouldOverride = !url.startsWith("http://") && !url.startsWith("https://")
            val resourceType = detectResourceType(request)
            
            // 记录导航事件
            val breadcrumb = Breadcrumb().apply {
                setMessage(if (shouldOverride) "shouldOverrideUrlLoading: 拦截外部协议" else "shouldOverrideUrlLoading: 允许页面内跳转")
                setCategory("webview.navigation")
                setType("navigation")
                setData("url", url)
                setData("resource_type", resourceType)
                setData("decision", if (shouldOverride) "override" else "allow")
            }
            SentryBreadcrumbLogger.record(breadcrumb)

            // configureScope writes these tags onto the current Sentry scope rather than onto a
            // single event. The url and decision of the last navigation stay attached to later
            // captured events until they are overwritten.
            Sentry.configureScope { scope ->
                scope.setTag("fragment", TAG)
                scope.setTag("url", url)
                scope.setTag("resource_type", resourceType)
                scope.setTag("decision", if (shouldOverride) "override" else "allow")
                scope.setExtra("event", "webview_shouldOverrideUrlLoading")
                SentryBreadcrumbLogger.record("WebView 导航", "webview.navigation", SentryLevel.INFO)
            }

            return shouldOverride
        }
    }

    override fun observeViewModel() {}

    /**
     * 检测资源类型
     * 
     * 使用的检测策略（按顺序）：
     * 1. 优先判断是否为主框架（Document）
     * 2. 基于 URL 扩展名的启发式检测
     * 3. 从请求头获取 Accept（如果可用）
     * 4. 从响应头获取 MIME 类型（如果可用）
     * 
     * 任一步骤出现异常时返回 "other"。
     */
    private fun detectResourceType(request: WebResourceRequest?, response: WebResourceResponse? = null): String {
        // Used only to label breadcrumbs and Sentry data, never to decide retries. The checks run
        // in order, the first match wins, and any Throwable yields "other".
        try {
            // Method 1: Request is for main frame (for errors) - 最可靠、最重要，优先判断
            try {
                // Example: a main-frame request returns "document" even when its URL ends in .js.
                if (request?.isForMainFrame == true) {
                    return "document"
                }
            } catch (e: Throwable) {
                // isForMainFrame might throw on some devices
                return "other"
            }
            
            // Method 2: Heuristic detection based on URL patterns (fastest and most efficient)
            val urlString = request?.url?.toString()?.lowercase() ?: ""
            // Matching is on the lowercased full URL, either as a suffix or as the extension
            // followed by '?'. So .../App.JS?v=2 becomes app.js?v=2 and matches ".js?" as
            // "script", while .../app.js#x matches nothing and falls through to the headers.
            when {
                // JavaScript
                urlString.endsWith(".js") || urlString.contains(".js?") -> return "script"
                // CSS
                urlString.endsWith(".css") || urlString.contains(".css?") -> return "style"
                // 常见图片类型
                urlString.endsWith(".png") || urlString.endsWith(".jpg") || 
                urlString.endsWith(".jpeg") || urlString.endsWith(".webp") ||
                urlString.endsWith(".gif") || urlString.endsWith(".svg") ||
                urlString.contains(".png?") || urlString.contains(".jpg?") ||
                urlString.contains(".jpeg?") || urlString.contains(".webp?") ||
                urlString.contains(".gif?") || urlString.contains(".svg?") -> return "image"
                // 字体
                urlString.endsWith(".woff") || urlString.endsWith(".woff2") ||
                urlString.endsWith(".ttf") || urlString.endsWith(".otf") ||
                urlString.contains(".woff?") || urlString.contains(".woff2?") ||
                urlString.contains(".ttf?") || urlString.contains(".otf?") -> return "font"
                // JSON/XHR
                urlString.endsWith(".json") || urlString.contains(".json?") -> return "xhr"
                // Document types (HTML)
                urlString.endsWith(".html") || urlString.contains(".html?") -> return "document"
            }
            
            // Method 3: Try to get Accept header from request headers
            request?.requestHeaders?.get("Accept")?.lowercase()?.let { acceptValue ->
                when {
                    // The Accept checks run in this order. An Accept value of
                    // "text/html,image/webp" is labelled "image", because image/ is tested before
                    // text/html.
                    acceptValue.contains("text/css") -> return "style"
                    acceptValue.contains("application/javascript") || acceptValue.contains("text/javascript") -> return "script"
                    acceptValue.contains("image/") -> return "image"
                    acceptValue.contains("font/") -> return "font"
                    acceptValue.contains("application/json") -> return "xhr"
                    acceptValue.contains("text/html") -> return "document"
                }
            }
            
            // Method 4: Try to get MIME type from response (for HTTP errors)
            response?.mimeType?.lowercase()?.let { mimeType ->
                when {
                    // Reached only when neither the URL nor Accept decided the type, and only
                    // onReceivedHttpError passes a response here. The JSON test requires an exact
                    // MIME match, while the others use contains or startsWith.
                    mimeType.contains("text/css") -> return "style"
                    mimeType.contains("javascript") -> return "script"
                    mimeType.startsWith("image/") -> return "image"
                    mimeType.startsWith("font/") -> return "font"
                    mimeType == "application/json" -> return "xhr"
                    mimeType.contains("text/html") -> return "document"
                }
            }
            
            // Reached when no rule matched, for example a null request with no response.
            return "other"
        } catch (e: Throwable) {
            // Fallback: if any method fails, return "other" safely
            return "other"
        }
    }

    /**
     * 隐藏加载中界面
     */
    private fun hideLoading() {
        // Makes the WebView visible and records a breadcrumb. showLoading sets the same
        // visibility, so the two differ only in their breadcrumb text.
        currentWebView?.visibility = View.VISIBLE
        SentryBreadcrumbLogger.record("隐藏加载中界面, URL: $URL")
    }

    /**
     * 加载错误页面
     */
    private fun loadErrorPage() {
        // hasError is set first so the timeout coroutines, which test it, do not retry while the
        // error page loads.
        hasError = true
        try {
            // Opening the asset confirms it exists before navigating. If it is missing, the open
            // throws, loadUrl is skipped and the exception goes to Sentry instead.
            assets.open("error_page.html").use {
                Log.d(TAG, "错误页面资源已找到")
                SentryBreadcrumbLogger.record("错误页面资源已找到")
            }
            // onPageStarted, onPageFinished and onProgressChanged all recognise this URL and skip
            // their timeout and content checks for it.
            currentWebView?.loadUrl("file:///android_asset/error_page.html")
            Log.d(TAG, "尝试加载错误页面: file:///android_asset/error_page.html")
            SentryBreadcrumbLogger.record("尝试加载错误页面: file:///android_asset/error_page.html")
        } catch (e: Exception) {
            Log.e(TAG, "无法加载错误页面: ${e.message}")
            SentryBreadcrumbLogger.record("无法加载错误页面, 错误: ${e.message}")
            Sentry.captureException(e) { scope ->
                scope.setTag("fragment", TAG)
                if (URL.isNotEmpty()) {
                    scope.setTag("url", URL)
                }
                scope.setExtra("error_type", "load_error_page_failure")
                scope.setExtra("custom_message", "无法加载错误页面")
                scope.setLevel(SentryLevel.ERROR)
            }
        }
    }

    /**
     * 加载 WebView 页面
     * 
     * @param forceReload 是否强制重新加载，忽略当前页面状态
     */
    private fun loadWebPage(forceReload: Boolean = false) {
        // Does nothing before setupWebView has attached a WebView, or after onDestroy.
        val webView = currentWebView ?: return

        // 检查网络可用性
        if (!isNetworkAvailable()) {
            // No network goes straight to the error page without touching retryCount, so it does
            // not use up one of the three tries.
            hasError = true
            SentryBreadcrumbLogger.record("网络不可用，触发错误页面加载, URL: $URL")
            loadErrorPage()
            Sentry.captureException(
                Exception("网络不可用，无法加载 WebView 页面: $URL")
            ) { scope ->
                scope.setTag("fragment", TAG)
                scope.setTag("url", URL)
                scope.setExtra("error_type", "network_unavailable")
                scope.setLevel(SentryLevel.ERROR)
            }
            return
        }
        
        // 非强制加载且 WebView 来自预加载池时，若已加载相同 URL 且无错误，则直接显示
        if (!forceReload && isWebViewFromPool) {
            // The shortcut applies only to a non-forced load with a pooled WebView. If the pool
            // already loaded exactly URL and no error is pending, the page is marked shown without
            // the #app check and nothing is reloaded. A pooled WebView on any other URL, even one
            // differing only in its query, falls through to loadUrl.
            val currentUrl = webView.url
            if (!currentUrl.isNullOrEmpty() && webView.url == URL && !hasError) {
                // 预加载的 WebView 已经加载了相同的 URL，直接显示
                isPageShown = true
                hideLoading()
                return
            }
        }
        if (hasError || forceReload) {
            // 有错误时或强制重新加载时，重置页面显示状态
            isPageShown = false
        }
        // Cleared before the new load so that the timeout coroutines stay active for it.
        hasError = false
        showLoading()

        Log.d(TAG, "开始加载 WebView 页面: $URL")
        SentryBreadcrumbLogger.record("开始加载 WebView 页面: $URL, 资源类型: document")
        // Forced loads use reload(), which repeats the WebView's current page. Only the normal
        // path calls loadUrl with URL.
        if (forceReload) {
            webView.reload()
            SentryBreadcrumbLogger.record("强制重新加载 WebView 页面: $URL, 资源类型: document")
        } else {
            webView.loadUrl(URL)
            SentryBreadcrumbLogger.record("加载 WebView 页面: $URL, 资源类型: document")
        }
    }

    /**
     * 重试加载
     */
    private fun retryLoad() {
        // WebView must be used on the UI thread. runOnUiThread runs the block at once when the
        // caller is already on it and posts it otherwise.
        runOnUiThread {
            val webView = currentWebView
            // 检查是否真的有页面正在加载
            // 判断条件：progress < 100 且 !hasError（页面还在加载但未出错）
            if ((webView?.progress ?: 0) < 100 && !hasError) {
                Log.d(TAG, "已有加载任务正在进行，忽略重试请求")
                SentryBreadcrumbLogger.record("忽略用户重试请求，原因：已有加载任务正在进行, URL: $URL")
                return@runOnUiThread
            }

            hasError = false
            retryCount = 0  // 重置重试次数，允许用户手动重试
            isPageShown = false  // 重置页面显示状态，允许重新加载
            
            // 记录用户重试操作
            SentryBreadcrumbLogger.record("用户触发重试加载: $URL, 重置重试次数")
            
            // 确保 WebView 处于可用状态
            webView?.let { view ->
                // 停止当前可能正在进行但出错的加载
                view.stopLoading()
                
                // 清除可能的错误页面或缓存
                view.clearHistory()
                // The false argument clears only the in-memory cache and leaves the disk cache in
                // place.
                view.clearCache(false)
                
                SentryBreadcrumbLogger.record("用户重试：停止加载、清除历史和缓存, URL: $URL")
                
                // Uses loadUrl rather than reload, so a WebView that is showing the error page
                // goes back to URL itself.
                if (URL.isNotEmpty()) {
                    // 直接加载配置的 URL，清除之前的错误状态
                    view.loadUrl(URL)
                    SentryBreadcrumbLogger.record("用户重试：开始加载 URL: $URL")
                }
            }
            
            // Runs even when the WebView is null; in that case it only records a breadcrumb.
            showLoading()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // With no URL there is nothing to load, so no WebView is attached and the screen takes the
        // error path.
        if (URL.isEmpty()) {
            Log.e(TAG, "URL 为空，无法加载 WebView")
            hasError = true
            SentryBreadcrumbLogger.record("URL 为空，无法加载 WebView")
            loadErrorPage()
            return
        }

        // 1. 从预加载池获取或创建 WebView（优先从池中获取）
        val webView = WebViewPreloadManager.getInstance().getPreloadedWebView(this)
        // Set to true for every WebView obtained here, so onDestroy always takes the recycle
        // branch rather than calling destroy.
        isWebViewFromPool = true

        val webViewContainer = binding.webViewContainer
        
        // 将 WebView 添加到容器中（先清除可能存在的旧 WebView）
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Emptying the container first means only one WebView is ever attached to it.
        // currentWebView is assigned only after the view has been added.
        webViewContainer.removeAllViews()
        webViewContainer.addView(webView, layoutParams)
        currentWebView = webView

        // 2. 配置 WebView 设置（无论是否来自预加载池，都需要配置）
        webView?.let { view ->
            val webSettings = view.settings

            // 允许JavaScript执行
            webSettings.javaScriptEnabled = true
            // DOM storage lets the page use localStorage and sessionStorage.
            webSettings.domStorageEnabled = true

            // 允许从文件加载本地资源
            // setAllowUniversalAccessFromFileURLs() - 关闭：file:// 页面不得读取其他来源和本地文件
            // setAllowFileAccess() - 允许访问文件系统（必须设置，否则无法访问 file:// URL 资源）
            webSettings.allowUniversalAccessFromFileURLs = false
            webSettings.allowFileAccess = true

            // 3. 初始化页面生命周期处理器
            pageLifecycleHandler = PageLifecycleHandler(view, TAG)

            // 4. 初始化 JS Bridge 和各个 Router 模块
            // 创建 FragJSRouter，传入 Activity 和 WebView
            val fragJSRouter = FragJSRouter()
            // The router is initialised with this activity and the WebView before JSBridge
            // receives it. The bridge is injected before the loadWebPage call at the end of this
            // block starts the first load.
            fragJSRouter.init(this@GuideWebActivity, view)
            
            // 创建 JSBridge，传入 WebView、Activity 和各个 Router 实例
            jsBridge = JSBridge(view, this@GuideWebActivity, fragJSRouter)
            
            // 注入 Bridge
            jsBridge.injectBridge()

            // 设置 WebView 客户端
            view.webViewClient = createWebViewClient()

            // Restarts the timeout on every progress change, so the eight seconds count from the
            // last progress report. Progress on the error page is ignored.
            view.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    Log.d(TAG, "加载进度: $newProgress%")
                    SentryBreadcrumbLogger.record("WebView 加载进度: $newProgress%, URL: ${view.url}")
                    
                    // 错误页面不需要超时校验
                    if (view.url?.startsWith("file:///android_asset/error_page.html") == true) {
                        SentryBreadcrumbLogger.record("跳过错误页面超时校验, URL: ${view.url}")
                        Log.d(TAG, "跳过错误页面超时校验, URL: ${view.url}")
                        return
                    }
                    
                    currentTimeoutJob?.cancel()
                    // Example: progress 30% at 0 s and 70% at 5 s each restart the timer, so a
                    // load stuck at 70% is retried at about 13 s. Reaching 100 cancels the timer
                    // without starting a new one.
                    if (newProgress < 100) {
                        // 页面未加载完成，启动超时检测
                        // 使用 lifecycleScope.launch 确保协程与 Activity 生命周期绑定，Activity 销毁时自动取消
                        currentTimeoutJob = lifecycleScope.launch {
                            delay(TIMEOUT_DELAY_MS)  // 8 秒超时
                            // 检查当前进度（使用 view.progress 获取最新值，而不是闭包中的 newProgress）
                            if (view.progress < 100 && !hasError) {
                                // Uses the same shared retryCount and limit as the other failure
                                // paths. On the third stall the Sentry event is sent and then the
                                // error page loads.
                                retryCount++
                                SentryBreadcrumbLogger.record("WebView 加载超时，第 $retryCount 次重试开始, URL: ${view.url}")
                                if (retryCount < 3) {
                                    Log.e(TAG, "WebView 加载超时，正在进行第 $retryCount 次重试。URL: ${view.url}")
                                    hasError = false
                                    loadWebPage(true)
                                } else {
                                    hasError = true
                                    Log.e(TAG, "WebView 加载超时，已达到最大重试次数。URL: ${view.url}")
                                    SentryBreadcrumbLogger.record("WebView 加载超时，达到最大重试次数 ($retryCount), URL: ${view.url}")
                                    Sentry.captureException(
                                        Exception("WebView 加载超时，已达到最大重试次数")
                                    ) { scope ->
                                        scope.setTag("fragment", TAG)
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

                // Returning true marks each console message as handled by this client after it has
                // been written to Logcat.
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    consoleMessage?.let {
                        val logMessage = String.format(
                            "JS 控制台: %s [%s] 在 %s:%d",
                            it.message(), it.messageLevel(),
                            it.sourceId(), it.lineNumber()
                        )
                        Log.d(TAG, logMessage)
                        
                        // 记录 JavaScript 错误
                        if (it.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                            val errorMessage = it.message()
                            // 常见的 JavaScript 致命错误模式
                            val isCriticalError = errorMessage.contains("Uncaught Error")
                            
                            // Only messages containing "Uncaught Error" count, so "Uncaught
                            // TypeError: x is undefined" is logged but ignored. The URL comparison
                            // limits this to the guide page itself, and once the error page is
                            // showing its messages never match. This path does not use retryCount
                            // or the retry limit.
                            if (isCriticalError && currentWebView?.url == URL) {
                                hasError = true
                                SentryBreadcrumbLogger.record("JavaScript 错误触发错误页面加载, URL: $URL, 错误: ${it.message()}")
                                loadErrorPage()
                                Sentry.captureException(
                        Exception("JavaScript 错误: ${it.message()} at ${it.sourceId()}:${it.lineNumber()}")
                    ) { scope ->
                                    scope.setTag("fragment", TAG)
                                    scope.setTag("url", URL)
                                    scope.setExtra("error_type", "javascript_error")
                                    scope.setLevel(SentryLevel.ERROR)
                                }
                            }
                        }
                    }
                    return true
                }
            }

            // 启动容器并加载页面
            SentryBreadcrumbLogger.record("开始配置容器")
            Log.d(TAG, "开始配置容器")
            // The first load uses forceReload = false, so a pooled WebView that already shows URL
            // is displayed without reloading.
            loadWebPage()
        }
    }

    /**
     * 显示加载中界面
     */
    private fun showLoading() {
        // 显示 WebView
        currentWebView?.visibility = View.VISIBLE
        SentryBreadcrumbLogger.record("显示加载中界面, URL: $URL")
    }

    /**
     * 处理重试按钮点击
     */
    fun handleRetry() {
        // retryLoad resets retryCount to 0, so a manual retry starts a fresh allowance of two
        // automatic reloads before the error page returns.
        retryLoad()
        SentryBreadcrumbLogger.record("调用 handleRetry，触发重试加载")
    }

    override fun onDestroy() {
        // super.onDestroy runs first. The explicit cancel below also drops a pending timeout, so
        // no retry fires against a WebView that is being handed back.
        super.onDestroy()
        
        // 停止超时检测
        currentTimeoutJob?.cancel()
        
        val webView = currentWebView
        if (webView != null) {
            // 销毁 JS Bridge
            if (this::jsBridge.isInitialized) {
                // Runs while the WebView is still attached, before it is recycled or destroyed.
                jsBridge.unInjectBridge()
            }
            
            // 如果是从预加载池获取的 WebView，应该回收到池中而不是真正销毁
            if (isWebViewFromPool) {
                // 从容器中移除
                val parent = webView.parent as? ViewGroup
                // A view can have only one parent, and Android throws when a view that still has a
                // parent is added elsewhere. So the WebView is detached here before the pool can
                // reuse it.
                parent?.removeView(webView)
                
                // 回收到预加载池
                WebViewPreloadManager.getInstance().recycleWebView(webView)
                SentryBreadcrumbLogger.record("回收预加载 WebView")
            } else {
                // 如果不是预加载的，直接销毁
                webView.stopLoading()
                webView.clearHistory()
                webView.clearCache(false)
                webView.destroy()
                SentryBreadcrumbLogger.record("销毁非预加载 WebView")
            }
            
            // After this, the helpers that read currentWebView do nothing.
            currentWebView = null
        }
        
        SentryBreadcrumbLogger.record("MainFragment 销毁")
    }

    /**
     * 页面隐藏时
     * 
     * 触发时机：本 Activity 的 onPause()
     * 对应 Web 端的 pageHide 事件
     */
    override fun onPause() {
        // 触发 onPageHide 回调
        if (this::pageLifecycleHandler.isInitialized) {
            // Sent on every pause before super.onPause, whether or not the page ever passed the
            // content check.
            pageLifecycleHandler.onPageHide()
        }
        super.onPause()
    }

    /**
     * 页面显示时
     * 
     * 触发时机：本 Activity 的 onResume()
     * 对应 Web 端的 pageShow 事件
     */
    override fun onResume() {
        // Together with onPageFinished, this fires onPageShow once the content check has passed:
        // at once if the activity was resumed at that moment, otherwise on the next resume. Every
        // later resume fires it again after 100 ms.
        super.onResume()
        
        // 如果页面已经加载完成，触发 onPageShow 回调
        // 对应 Web 端的 pageShow 事件
        if (isPageShown) {
            // 使用 post 延迟执行，确保 Activity 完全恢复后再检查
            currentWebView?.postDelayed({
                if (this::pageLifecycleHandler.isInitialized) {
                    Log.d(TAG, "onResume 触发 onPageShow（页面已加载完成）")
                    pageLifecycleHandler.onPageShow()
                }
            }, 100)
        } else {
            // 如果页面未加载完成，记录日志
            Log.d(TAG, "onResume 时页面还在加载中，等待页面加载完成后再触发 onPageShow")
        }
    }

    /**
     * The URL must be read before setupWebView, which depends on it. A missing extra leaves it
     * empty.
     */
    override fun setupView(savedInstanceState: Bundle?) {
        // 初始化 ViewModel
        appViewModel = getApp().appViewModel
        
        // 获取 URL 参数
        URL = intent.extras?.getString("url") ?: ""
        
        // 适配系统栏
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 为底部设置 padding，避免内容被导航栏遮挡
            view.setPadding(
                systemBars.left,
                0,
                systemBars.right,
                systemBars.bottom
            )
            // Returning CONSUMED stops the insets from reaching child views, so the WebView gets
            // none of its own. The top inset is not applied as padding.
            WindowInsetsCompat.CONSUMED
        }
        
        // 开始设置 WebView
        setupWebView()
    }
}
