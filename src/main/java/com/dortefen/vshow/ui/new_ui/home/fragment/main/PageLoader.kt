/*
 * Loads a URL into a WebView that stays invisible while loading, then polls the page through
 * JavaScript until the #app element has children before showing it. loadPage resets the state and
 * starts the load, but it does not start polling, so the caller must call startPageContentCheck
 * afterwards. Polling reposts one shared Runnable on the main Handler, so cancelPageCheck ends the
 * whole chain. A successful check and a timeout both mark the page shown, move PageStateManager
 * through LOADED to SHOWING, and fire onPageShowTriggered and then onLoadingFinish.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.main

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.webkit.WebView
import com.dortefen.vshow.app.util.SentryBreadcrumbLogger
import io.sentry.SentryLevel
import io.sentry.Breadcrumb

/**
 * 页面加载管理器
 * 负责WebView页面加载、内容检查、失败检测、重试等功能
 */
class PageLoader(
    private val tag: String = "创作页",
    var url: String,
    private val webView: WebView?,
    private val pageStateManager: PageStateManager,
    private val errorHandler: ErrorHandler
) {

    companion object {
        /**
         * With a 300 ms first delay and 300 ms between retries, a page that never fills gets 11
         * checks (retry count 0 through 10), so the timeout fires after about 3.3 s plus the time
         * each script evaluation takes.
         */
        private const val MAX_PAGE_CHECK_RETRY = 10
        private const val PAGE_CHECK_INTERVAL_MS = 300L
        private const val PAGE_CHECK_DELAY_MS = 300L
    }

    // 页面加载状态
    @Volatile
    var isPageShown = false
        private set

    // 页面检查重试次数
    private var pageCheckRetryCount = 0

    // 主线程Handler
    private val mainHandler = Handler(Looper.getMainLooper())

    // 页面检查任务
    private var pageCheckRunnable: Runnable? = null

    // 加载完成回调
    var onLoadingFinish: (() -> Unit)? = null
    /**
     * onLoadingFinish fires on success, on timeout and when loadPage skips an unneeded load, so on
     * its own it does not mean the content was found.
     */
    var onPageShowTriggered: (() -> Unit)? = null
    var onTimeout: (() -> Unit)? = null
    var onLoadingStart: (() -> Unit)? = null

    /**
     * 加载页面
     */
    fun loadPage(forceReload: Boolean = false) {
        val targetWebView = webView
        if (targetWebView == null) {
            errorHandler.handleError(
                ErrorHandler.ErrorType.WEBVIEW_CONFIG_FAILED,
                "WebView 未初始化，无法加载页面"
            )
            return
        }

        // 检查是否需要加载
        if (!shouldLoadPage(targetWebView, forceReload)) {
            // Nothing is reset or hidden here: the current page and state stay as they are, and
            // only the finish callback fires.
            onLoadingFinish?.invoke()
            return
        }

        // 准备加载
        prepareForLoading()

        // 执行加载
        performLoad(targetWebView, forceReload)
    }

    /**
     * 开始页面内容检查
     */
    fun startPageContentCheck() {
        // Calling this again while a check is pending removes the old Runnable and restarts the
        // delay, but pageCheckRetryCount is not reset, so the new chain continues from the current
        // count.
        if (webView == null || isPageShown) return

        cancelPageCheck()

        pageCheckRunnable = object : Runnable {
            override fun run() {
                if (isPageShown) return

                performPageCheck()
            }
        }

        mainHandler.postDelayed(pageCheckRunnable!!, PAGE_CHECK_DELAY_MS)
    }

    /**
     * 取消页面检查
     */
    fun cancelPageCheck() {
        // Clearing the field also stops retries from an evaluation already in flight, because
        // handlePageCheckResult reposts only through this field.
        pageCheckRunnable?.let { mainHandler.removeCallbacks(it) }
        pageCheckRunnable = null
    }

    /**
     * 重试加载
     */
    fun retryLoad() {
        Log.d(tag, "用户触发重试加载")
        SentryBreadcrumbLogger.record(
            Breadcrumb("用户触发重试加载").apply {
            setCategory("webview.retry_load")
            setLevel(SentryLevel.INFO)
        })

        resetLoadingState()
        loadPage(forceReload = true)
    }

    /**
     * 准备加载
     */
    private fun prepareForLoading() {
        // Resets all per-load state so that a new check sequence starts from zero and earlier
        // error UI does not linger.
        pageStateManager.updatePageState(PageStateManager.PageState.LOADING)
        cancelPageCheck()
        isPageShown = false
        pageCheckRetryCount = 0
        errorHandler.resetErrorState()
        errorHandler.clearErrorUi()

        // 隐藏 WebView 内容
        webView?.visibility = View.INVISIBLE

        onLoadingStart?.invoke()

        Log.d(tag, "开始加载 WebView 页面: $url")
        SentryBreadcrumbLogger.record(
            Breadcrumb("开始加载 WebView 页面: $url").apply {
            setCategory("webview.load_start")
            setLevel(SentryLevel.INFO)
        })
    }

    /**
     * 执行加载
     */
    private fun performLoad(webView: WebView, forceReload: Boolean) {
        if (forceReload) {
            // reload() reloads whatever page the WebView currently holds rather than loading url.
            webView.reload()
        } else {
            webView.loadUrl(url)
        }
    }

    /**
     * 执行页面检查
     */
    private fun performPageCheck() {
        // The script yields true when #app has at least one child, false when it has none, null
        // when there is no such element, or an 'error:' string if it throws. The result comes back
        // JSON-encoded, so only a filled #app gives the text true.
        webView?.evaluateJavascript(
            "(function() { try { var app = document.getElementById('app'); return app && app.children.length > 0; } catch (e) { return 'error:' + e.message; }})()"
        ) { result ->
            if (pageCheckRetryCount == 0 || pageCheckRetryCount == MAX_PAGE_CHECK_RETRY) {
                Log.d(tag, "页面内容检查结果 (第${pageCheckRetryCount + 1}次): $result")
                SentryBreadcrumbLogger.record(
                    Breadcrumb("页面内容检查结果 (第${pageCheckRetryCount + 1}次): $result").apply {
                    setCategory("webview.content_check")
                    setLevel(SentryLevel.INFO)
                })
            }

            when {
                // JSON encoding wraps a string result in quotes. For example, "error:boom" is cut
                // after error: and its trailing quote is removed, giving boom, and the check then
                // counts as a failure and retries.
                result?.startsWith("\"error:") == true -> {
                    val errorMessage = result.substringAfter("error:").removeSuffix("\"")
                    errorHandler.handleError(
                        ErrorHandler.ErrorType.JAVASCRIPT_ERROR,
                        "页面内容检查失败: $errorMessage"
                    )
                    handlePageCheckResult("false")
                }
                else -> {
                    handlePageCheckResult(result ?: "false")
                }
            }
        }
    }

    /**
     * 处理页面检查结果
     */
    private fun handlePageCheckResult(result: String) {
        if (result == "true" && !isPageShown) {
            onPageLoadedSuccessfully()
        } else {
            // Example: a failure on the run with count 9 bumps the count to 10 and reposts, and
            // the next failure sees 10 and ends in onPageLoadTimeout.
            if (pageCheckRetryCount < MAX_PAGE_CHECK_RETRY) {
                pageCheckRetryCount++
                pageCheckRunnable?.let { runnable ->
                    mainHandler.postDelayed(runnable, PAGE_CHECK_INTERVAL_MS)
                }
            } else {
                onPageLoadTimeout()
            }
        }
    }

    /**
     * 页面加载成功
     */
    private fun onPageLoadedSuccessfully() {
        // The state is LOADED until after onPageShowTriggered returns, so a listener reading it
        // inside that callback sees LOADED, not SHOWING.
        pageStateManager.updatePageState(PageStateManager.PageState.LOADED)
        isPageShown = true
        errorHandler.clearErrorUi()

        // 显示 WebView 内容
        webView?.visibility = View.VISIBLE

        // 触发 onPageShow 回调
        onPageShowTriggered?.invoke()

        pageStateManager.updatePageState(PageStateManager.PageState.SHOWING)
        onLoadingFinish?.invoke()
        pageCheckRetryCount = 0
    }

    /**
     * 页面加载超时
     */
    private fun onPageLoadTimeout() {
        Log.w(tag, "页面内容检查超时 (已检查${MAX_PAGE_CHECK_RETRY}次)，强制触发 onPageShow")
        SentryBreadcrumbLogger.record(
            Breadcrumb("页面内容检查超时 (已检查${MAX_PAGE_CHECK_RETRY}次)，强制触发 onPageShow").apply {
            setCategory("webview.timeout")
            setLevel(SentryLevel.WARNING)
        })

        // 通知上层页面加载超时事件
        onTimeout?.invoke()

        errorHandler.handleError(
            ErrorHandler.ErrorType.PAGE_LOAD_TIMEOUT,
            "页面内容加载超时，已检查${MAX_PAGE_CHECK_RETRY}次，启用降级模式"
        )

        // 即使超时也要继续执行
        pageStateManager.updatePageState(PageStateManager.PageState.LOADED)
        // The page is marked shown even though its content was never confirmed, so the same show
        // callbacks as on success still fire.
        isPageShown = true

        // 强制触发 onPageShow
        onPageShowTriggered?.invoke()

        pageStateManager.updatePageState(PageStateManager.PageState.SHOWING)
        onLoadingFinish?.invoke()

        pageCheckRetryCount = 0
    }

    /**
     * 重置加载状态
     */
    private fun resetLoadingState() {
        cancelPageCheck()
        isPageShown = false
        pageCheckRetryCount = 0
    }

    /**
     * 判断是否应该加载页面
     */
    private fun shouldLoadPage(webView: WebView, forceReload: Boolean): Boolean {
        if (forceReload) return true

        val isUrlEmpty = webView.url.isNullOrEmpty()
        // Example: if the WebView is already at url and forceReload is false, this returns false
        // and the load is skipped; any other current URL, or none, returns true.
        val isUrlDifferent = webView.url != url

        return isUrlEmpty || isUrlDifferent
    }
}
