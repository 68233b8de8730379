/*
 * Shows a web page in a fragment, with a second WebView stacked above it that shows a bundled
 * fallback page from setup until the main page is reported shown, and again whenever a main-frame
 * load fails. uiInit builds the helpers and both WebViews, then wires JSBridge, the cookie, a
 * header-injecting script and the clients before handing loading to a PageLoader. The first load
 * starts from onResume, while retryLoad and updateUrl start later ones. Client error callbacks,
 * PageLoader callbacks and the ErrorHandler UI callback all act through shared flags
 * (hasMainFrameError, isFallbackVisible, isLoadingShown, isErrorShown) that decide which view is
 * visible. Resume and pause send onPageShow and onPageHide through PageLifecycleHandler, keyed on
 * the PageStateManager state.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.base

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding

import resources.R

import com.dortefen.loginsdk.utils.DeviceUtils
import com.dortefen.vshow.app.AppViewModel
import com.dortefen.vshow.app.core.VShowFragment
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.event.AppEvent
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.logger
import com.dortefen.vshow.app.extension.VLog
import com.dortefen.vshow.app.util.SentryBreadcrumbLogger
import com.dortefen.vshow.ui.feature.web.bridge.JSBridge
import com.dortefen.vshow.ui.feature.web.bridge.frag.FragJSRouter
import com.dortefen.vshow.ui.feature.web.handler.PageLifecycleHandler
import com.dortefen.vshow.ui.new_ui.home.fragment.main.ErrorHandler
import com.dortefen.vshow.ui.new_ui.home.fragment.main.PageLoader
import com.dortefen.vshow.ui.new_ui.home.fragment.main.PageStateManager
import com.dortefen.vshow.ui.new_ui.home.fragment.main.WebViewConfigurator

import io.sentry.Breadcrumb
import io.sentry.SentryLevel

import java.util.Locale

/**
 * WebView基础Fragment抽象类
 * 包含WebView相关的通用功能
 */
abstract class BaseWebViewFragment<T : ViewBinding>(
    val initialUrl: String,
    val logTag: String
) : VShowFragment<T>() {
    
    /**
     * 是否显示水平进度条，默认为 false
     * 子类可以重写此属性来控制进度条的显示
     */
    open val showHorizontalProgressBar: Boolean = false
    
    /**
     * 当前实际使用的URL（可能与initialUrl不同）
     */
    var currentUrl: String = initialUrl
    
    // 公共WebView实例（简化管理）
    var currentWebView: WebView? = null
    
    // Fallback WebView（用于显示错误页面）
    private var fallbackWebView: WebView? = null
    
    // JS桥接相关
    private var jsBridge: JSBridge? = null
    
    // 页面生命周期处理器
    private var pageLifecycleHandler: PageLifecycleHandler? = null

    // WebView配置器
    private lateinit var webViewConfigurator: WebViewConfigurator
    
    // 错误处理器
    private lateinit var errorHandler: ErrorHandler
    
    // 页面状态管理器
    private lateinit var pageStateManager: PageStateManager
    
    // PageLoader 实例
    private lateinit var pageLoader: PageLoader

    // UI状态跟踪（避免重复调用UI操作）
    private var isLoadingShown = false
    /**
     * Together with isLoadingShown this lets showErrorLayout, hideErrorLayout, showLoading and
     * hideLoading skip work already done; hideErrorLayout returns at once while this is false.
     */
    private var isErrorShown = false
    
    // 标记是否已经尝试过加载页面（避免重复调用）
    private var hasStartedLoading = false

    /**
     * Set in uiInit and read in observerEvent, so event observation only works after uiInit has
     * run.
     */
    private lateinit var appViewModel: AppViewModel
    
    /**
     * 获取当前WebView实例
     */
    internal fun getCurrentWebView(): WebView? = currentWebView

    /**
     * 获取工具栏（可选方法，子类可以重写）
     */
    internal open fun getToolbar(): Toolbar? = null
    
    /**
     * The order matters: the managers must exist before setupWebView, because setupWebView calls
     * pageStateManager and errorHandler at once and registers ErrorHandler's UI callback.
     */
    override fun uiInit() {
        VLog.d(logTag, "BaseWebViewFragment uiInit called")
        
        // 允许子类在初始化之前做轻量 UI 调整
        onPreUiInit()
        
        // Fetched here rather than in a field initializer because it needs the app reference,
        // which is read when uiInit runs.
        appViewModel = app.getAppViewModel()

        // Logs the value after any subclass override of showHorizontalProgressBar has taken
        // effect.
        VLog.d(logTag, "Fragment初始化: showHorizontalProgressBar = $showHorizontalProgressBar")

        // 初始化管理器
        initializeManagers()

        // 初始化WebView
        setupWebView()
    }

    /**
     * 预 UI 初始化钩子，可选重写。
     * 用于在 setupWebView 之前对进度条等样式做简单调整。
     */
    open fun onPreUiInit() {}

    /**
     * Intentionally empty; this fragment only reacts to AppEvent values in observerEvent.
     */
    override fun observeState() {}

    /**
     * Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and does
     * not fire for a stale WebView.
     */
    override fun observerEvent() {
        // 退出登录时重新加载页面
        appViewModel.event.observe(viewLifecycleOwner) { event ->
            if (event is AppEvent.Logout) {
                // A logout is handled like a user retry: error state reset, network check, cache
                // cleared and the page reloaded through PageLoader.
                retryLoad()
            }
        }
    }

    // 标记主页面是否加载失败
    private var hasMainFrameError = false
    // 标记是否发生超时
    private var hasTimeoutError = false
    
    // Fallback 显示状态跟踪
    private var isFallbackVisible = false
    
    /**
     * 初始化管理器
     */
    private fun initializeManagers() {
        // 初始化WebView配置器
        webViewConfigurator = WebViewConfigurator()
        
        // 初始化错误处理器
        errorHandler = ErrorHandler(logTag)
        
        // 初始化页面状态管理器
        pageStateManager = PageStateManager(logTag)
        
        // 设置错误处理器的UI回调
        errorHandler.setUiCallback(object : ErrorHandler.UiCallback {
            // Each callback routes an ErrorHandler decision to the fragment's own view helpers, so
            // ErrorHandler never touches views directly.
            override fun onShowError() {
                // With no error layout from the subclass, this ends in onWebError, which by
                // default shows the fallback page.
                showErrorLayout()
            }
            
            override fun onHideError() {
                hideErrorLayout()
            }
            
            override fun onShowLoading() {
                showLoading()
            }
            
            override fun onHideLoading() {
                hideLoading()
            }
            
            override fun onShowWebView() {
                showWebView()
            }
            
            override fun onHideWebView() {
                hideWebView()
            }
        })
    }
    
    /**
     * 设置WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // 使用模板类确定页面初始状态
        pageStateManager.updatePageState(PageStateManager.PageState.INITIALIZING)
        
        // An empty URL stops setup before any WebView or PageLoader exists.
        if (currentUrl.isEmpty()) {
            // 模板类统一处理URL为空的情况
            errorHandler.handleError(
                ErrorHandler.ErrorType.URL_EMPTY,
                "页面URL为空，无法初始化WebView"
            )
            // pageLoader stays uninitialized and currentWebView stays null, so onResume and
            // loadWebPage skip loading, and a later retryLoad calls setupWebView again.
            return
        }
        
        // Supplied by the subclass; it is emptied below so a repeated setup never stacks old
        // WebViews under the new ones.
        val webViewContainer = getWebViewContainer()

        // 创建WebView实例（初始隐藏）
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        // 清空容器
        webViewContainer.removeAllViews()

        // 创建新的WebView并设置为初始隐藏状态（成员变量）
        currentWebView = WebView(requireContext()).apply {
            // The fixed id lets other code find the main WebView inside the container by id.
            id = R.id.web_view // 给WebView设置ID以便查找
            // INVISIBLE keeps the view's layout size; showFallback later switches it to GONE while
            // the fallback covers it.
            visibility = View.INVISIBLE // 初始隐藏，等待页面加载完成
        }

        // 将 WebView 添加到容器中（在 fallbackWebView 之前添加，这样 fallbackWebView 会在它之上）
        webViewContainer.addView(currentWebView, layoutParams)
        
        // 创建 fallback WebView（用于显示错误页面）
        // 必须在 currentWebView 之后创建并添加，这样在 Z 轴顺序中会在它之上
        fallbackWebView = WebView(requireContext()).apply {
            // 配置 fallback WebView
            settings.javaScriptEnabled = true
            // DOM storage and file access are enabled for the bundled fallback page, while
            // universal access from file URLs is turned off on the following line.
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            // Asset 页面不得读取其他来源和本地文件
            settings.allowUniversalAccessFromFileURLs = false
            // 设置背景透明，避免遮挡
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
            // 添加 JavaScript 接口，用于 fallback 页面的重试按钮回调
            addJavascriptInterface(object {
                // The annotation exposes retry() to page script as AndroidRetry.retry(); such
                // calls arrive off the main thread, which is why post moves the work onto the
                // view's thread.
                @JavascriptInterface
                fun retry() {
                    // 在主线程中执行重试
                    post {
                        // retryLoad also switches to the UI thread itself through runOnUiThread,
                        // so both hops end on the main thread.
                        retryLoad()
                    }
                }
            }, "AndroidRetry")
        }

        // 将 fallbackWebView 添加到容器中（在最后，这样它会在最上层）
        fallbackWebView?.loadUrl(FALLBACK_URL)
        // Added after the main WebView, so it is drawn on top of it; its page was already
        // requested on the line before.
        webViewContainer.addView(fallbackWebView, layoutParams)

        // Everything in this block configures only the newly created main WebView and ends by
        // storing the PageLoader built for it.
        currentWebView?.apply {
            // 配置WebView（使用配置器）
            webViewConfigurator.configureWebView(this)

            // 设置WebView背景色为透明，避免白屏显示
            setBackgroundColor(android.graphics.Color.TRANSPARENT)

            // 设置WebView组件（JSBridge、WebViewClient、WebChromeClient等）
            setupWebViewComponents(this)

            // 创建 PageLoader
            val pageLoader = PageLoader(
                logTag,
                currentUrl,
                this,
                pageStateManager,
                errorHandler
            )
            
            // 设置 PageLoader 回调
            pageLoader.onLoadingStart = {
                showLoading()
            }
            
            // hideLoading does nothing unless isLoadingShown is true, so a finish without a
            // matching start is ignored.
            pageLoader.onLoadingFinish = {
                hideLoading()
            }
            
            // This callback chooses between the fallback and the main WebView after PageLoader
            // reports the page shown; any main-frame error recorded before this point keeps the
            // fallback on screen.
            pageLoader.onPageShowTriggered = {
                // 如果页面加载成功，隐藏 fallback，显示 WebView
                if (!hasMainFrameError && !hasTimeoutError) {
                    // hideFallback also calls showWebView, so the main WebView becomes VISIBLE
                    // here.
                    hideFallback()
                    
                    // 页面加载完成，但需要检查 Fragment 是否可见
                    // 如果 Fragment 可见，立即通知生命周期处理器触发 onPageShow
                    // 如果不可见，等待 onResume() 时再触发（此时 WebView 已可见）
                    val isFragmentVisible = isResumed() && 
                        viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                    
                    // When not resumed, onPageShow is left to onResume, which fires it after
                    // RESUME_DELAY_MS once pageLoader.isPageShown is true and the state is HIDDEN,
                    // LOADED or SHOWING.
                    if (isFragmentVisible) {
                        // Fragment 已经可见，立即触发 onPageShow
                        android.util.Log.d(logTag, "页面加载完成，Fragment 可见，立即触发 onPageShow")
                        // No state update happens here; only the onResume path sets SHOWING after
                        // calling onPageShow.
                        pageLifecycleHandler?.onPageShow()
                    } else {
                        // Fragment 不可见，等待 onResume() 时再触发（此时 WebView 已可见）
                        android.util.Log.d(logTag, "页面加载完成，但 Fragment 不可见（isResumed=${isResumed()}, lifecycleState=${viewLifecycleOwner.lifecycle.currentState}），等待 onResume() 时触发 onPageShow")
                    }
                } else {
                    // 如果页面加载失败，显示 fallback
                    showFallback()
                }
            }
            
            // 初始显示 fallback
            showFallback()
            
            // 保存 PageLoader 引用
            this@BaseWebViewFragment.pageLoader = pageLoader
        }
    }
    
    /**
     * 设置WebView组件
     */
    private fun setupWebViewComponents(webView: WebView) {
        // 初始化页面生命周期处理器
        pageLifecycleHandler = PageLifecycleHandler(webView, logTag)

        // 初始化JS桥接并立即注入（确保在页面加载前注入）
        webView.let { nonNullWebView ->
            // 创建Fragment路由适配器
            val fragJSRouter = FragJSRouter()
            // 初始化FragJSRouter，使其可以管理Fragment
            fragJSRouter.init(this@BaseWebViewFragment, nonNullWebView)
            
            // The bridge is built and injected before the WebView client is attached and before
            // any page load is started, which only happens later from onResume or a retry.
            jsBridge = JSBridge(
                nonNullWebView,
                requireActivity(),
                fragJSRouter
            )
            // 立即注入JS接口，确保页面加载前就绪
            jsBridge?.injectBridge()
        }

        // 初始设置 Cookie（使用当前 URL）
        setupWebViewCookies(currentUrl)

        // 注入自定义请求头脚本（必须在页面加载前注入）
        injectCustomHeadersScript()

        // 设置WebViewClient
        val webViewClient = createWebViewClient()
        // The client is attached after the bridge, cookie and header script, so its callbacks only
        // see loads started after setup.
        webView.webViewClient = webViewClient

        // 设置WebChromeClient
        val webChromeClient = createWebChromeClient()
        // The Chrome client handles progress updates and console messages only.
        webView.webChromeClient = webChromeClient
    }

    /**
     * 创建 WebViewClient
     */
    private fun createWebViewClient(): WebViewClient {
        // Each main-frame failure path below repeats the same steps: cancel PageLoader's check,
        // set hasMainFrameError, reset ErrorHandler, call onWebError and hide the loading state.
        return object : WebViewClient() {
            /**
             * Lint suppression for overriding SSL handling; the override below rejects the
             * certificate.
             */
            @SuppressLint("WebViewClientOnReceivedSslError")
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
                // The breadcrumb carries the SslError text, which describes the certificate
                // problem and the failing URL.
                SentryBreadcrumbLogger.record(Breadcrumb("SSL证书验证失败: ${error?.toString()}").apply {
                    category = "webview.ssl_error"
                    level = SentryLevel.ERROR
                })
                // Cancelling refuses the certificate, so the load does not continue.
                handler?.cancel()
                
                // SSL 错误也视为加载失败
                pageLoader.cancelPageCheck()
                // This flag makes onPageFinished skip the content check and makes
                // onPageShowTriggered keep the fallback, until loadWebPage or retryLoad clears it.
                hasMainFrameError = true
                // Reset here just as retryLoad does, while the visible switch goes through
                // onWebError instead of through ErrorHandler.
                errorHandler.resetErrorState()
                // By default this shows the fallback and hides the main WebView; a subclass
                // override decides for itself what is shown.
                onWebError()
                // With the fallback visible, hideLoading clears isLoadingShown but leaves the main
                // WebView hidden.
                hideLoading()
            }

            /**
             * This older overload carries no request, so every error it reports is treated as a
             * main-frame failure.
             */
            @Deprecated("Deprecated in Java")
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)

                // 取消页面检查任务
                pageLoader.cancelPageCheck()

                // 标记主页面错误（重置错误状态，允许显示错误页面）
                hasMainFrameError = true

                // 终端错误：使用模板类统一处理
                errorHandler.resetErrorState()
                // Same path as the SSL case: fallback shown unless a subclass override of
                // onWebError does otherwise.
                onWebError()
                hideLoading()
            }

            /**
             * In this newer overload the request tells whether the failure belongs to the main
             * page.
             */
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)

                // 仅处理主页面资源错误（请求未知时也按主页面处理）
                if (request == null || request.isForMainFrame) {
                    // 取消页面检查任务
                    pageLoader.cancelPageCheck()

                    // 标记主页面错误（重置错误状态，允许显示错误页面）
                    hasMainFrameError = true

                    // 终端错误：使用模板类统一处理
                    errorHandler.resetErrorState()
                    // Reached only for main-frame failures; for example, a failed image or script
                    // request returns above without changing the view.
                    onWebError()
                    hideLoading()
                }
            }

            /**
             * HTTP status errors go through the same main-frame filter: a 404 on the page itself
             * shows the fallback, a 404 on a stylesheet is ignored.
             */
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)

                // 仅处理主页面HTTP错误（请求未知时也按主页面处理）
                if (request == null || request.isForMainFrame) {
                    // 取消页面检查任务
                    pageLoader.cancelPageCheck()

                    // 标记主页面错误（重置错误状态，允许显示错误页面）
                    hasMainFrameError = true

                    // HTTP错误（如404、500等）：使用模板类统一处理
                    errorHandler.resetErrorState()
                    // The HTTP error is handled like a network error, even though the response
                    // body may already be rendering in the hidden WebView.
                    onWebError()
                    hideLoading()
                }
            }

            /**
             * Main-page loads are told apart from resources by exact string equality with
             * currentUrl.
             */
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                
                // 区分主页面加载和资源加载
                if (url == currentUrl) {
                    // 主页面开始加载，记录到Sentry
                    android.util.Log.d(logTag, "开始加载主页面: $url")
                    // Only exact matches land here; for example, if currentUrl lacks a trailing
                    // slash but the started URL has one, the load is logged as a resource instead.
                    SentryBreadcrumbLogger.record(Breadcrumb("开始加载主页面: $url").apply {
                        category = "webview.page_start"
                        level = SentryLevel.INFO
                    })
                    // 取消之前的页面检查任务
                    if (this@BaseWebViewFragment::pageLoader.isInitialized) {
                        // The check guards against a start event arriving before the PageLoader
                        // has been stored at the end of setupWebView.
                        pageLoader.cancelPageCheck()
                    }
                    // 显示加载状态
                    showLoading()
                } else {
                    // 资源开始加载
                    android.util.Log.v(logTag, "开始加载资源: $url")
                    // Resource starts are recorded at DEBUG level so they rank below the main-page
                    // breadcrumbs.
                    SentryBreadcrumbLogger.record(Breadcrumb("开始加载资源: $url").apply {
                        category = "webview.resource_start"
                        level = SentryLevel.DEBUG
                    })
                }
            }

            /**
             * The content check is started at most once per shown page, because
             * pageLoader.isPageShown turns later finishes into plain logging.
             */
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // 区分主页面加载完成和资源加载完成
                if (url == currentUrl) {
                    // 如果主页面已标记错误，不启动内容检查
                    if (hasMainFrameError) {
                        // Matching finishes after a main-frame error are ignored, so the fallback
                        // stays until a retry or reload clears the flag.
                        android.util.Log.w(logTag, "主页面已标记错误，跳过内容检查: $url")
                        // Returning early leaves PageLoader's check cancelled, as every error path
                        // above already requested.
                        return
                    }

                    // 检查页面是否已展示过
                    if (this@BaseWebViewFragment::pageLoader.isInitialized && !pageLoader.isPageShown) {
                        // From here PageLoader takes over deciding whether the page has really
                        // rendered; its onPageShowTriggered callback is where the fallback is
                        // swapped out.
                        android.util.Log.d(logTag, "主页面加载完成，开始内容检查: $url")
                        SentryBreadcrumbLogger.record(Breadcrumb("主页面加载完成，开始内容检查: $url").apply {
                            category = "webview.page_finished"
                            level = SentryLevel.INFO
                        })
                        // 启动页面内容检查
                        pageLoader.startPageContentCheck()
                    } else {
                        // 页面已展示过，只记录日志
                        android.util.Log.v(logTag, "页面资源加载完成: $url")
                        // A finish for currentUrl after the page has been shown, such as a reload
                        // of the same address, is only logged.
                        SentryBreadcrumbLogger.record(Breadcrumb("页面资源加载完成: $url").apply {
                            category = "webview.page_finished"
                            level = SentryLevel.DEBUG
                        })
                    }
                } else {
                    // 资源加载完成
                    android.util.Log.v(logTag, "资源加载完成: $url")
                    // Any finish whose URL differs from currentUrl, including redirected main
                    // pages, is logged here.
                    SentryBreadcrumbLogger.record(Breadcrumb("资源加载完成: $url").apply {
                        category = "webview.resource_finished"
                        level = SentryLevel.DEBUG
                    })
                }
            }

            /**
             * Returning false lets the WebView load the link itself; returning true drops it, and
             * nothing else here opens it.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // 允许HTTP/HTTPS链接在WebView内加载
                val url = request?.url.toString()
                // A null request turns into the string "null" here, which matches neither prefix
                // and is therefore blocked.
                return when {
                    // Only the two web schemes pass; for example, tel: or mailto: links are
                    // blocked.
                    url.startsWith("http://") || url.startsWith("https://") -> false
                    else -> true // 拦截其他协议（如tel:, mailto:等）
                }
            }
        }
    }

    /**
     * 创建 WebChromeClient
     */
    private fun createWebChromeClient(): WebChromeClient {
        // Progress drives the optional horizontal bar and progress logging; console output is
        // routed into the app log.
        return object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                // 更新水平进度条（如果启用且子类提供了进度条）
                if (showHorizontalProgressBar) {
                    // The bar is looked up on every progress event, so a subclass may return a
                    // different bar or null at any time.
                    val progressBar = getProgressBar()
                    if (progressBar != null) {
                        android.util.Log.d(logTag, "更新水平进度条: $newProgress%, progressBar: $progressBar")
                        // At 100 the bar is hidden; any lower value makes it visible again, so a
                        // new load brings it back.
                        if (newProgress == 100) {
                            progressBar.visibility = View.GONE
                            android.util.Log.d(logTag, "水平进度条隐藏")
                        } else {
                            progressBar.visibility = View.VISIBLE
                            // Progress is a percentage from 0 to 100, matching the bar's default
                            // maximum.
                            progressBar.progress = newProgress
                            android.util.Log.d(logTag, "水平进度条显示，进度: $newProgress")
                        }
                    } else {
                        // A null bar with the horizontal bar enabled is logged as a warning each
                        // time progress changes.
                        android.util.Log.w(logTag, "getProgressBar() 返回 null")
                    }
                }

                // 根据配置决定日志输出频率
                val shouldLog = newProgress >= 0 &&
                    (newProgress == 100 || newProgress % webViewConfigurator.getLogProgressStep() == 0)

                // For example, with a log step of 10, progress 30 and 100 are logged while 35 is
                // not; 100 is always logged whatever the step.
                if (shouldLog) {
                    android.util.Log.d(logTag, "加载进度: $newProgress%")
                    // Each logged step also becomes a breadcrumb, so the breadcrumb trail shows
                    // how far a failing load got.
                    SentryBreadcrumbLogger.record(Breadcrumb("WebView加载进度: $newProgress%").apply {
                        category = "webview.progress"
                        level = SentryLevel.INFO
                    })
                }
            }

            /**
             * Returning true marks each message as handled, so the WebView's own console logging
             * is skipped and messages only reach the app logger.
             */
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                consoleMessage?.let {
                    // A fixed locale keeps the number formatting of the line number the same on
                    // every device.
                    val message = String.format(
                        Locale.CHINESE,
                        "JS 控制台: %s [%s] 在 %s:%d",
                        it.message(),
                        it.messageLevel(),
                        it.sourceId(),
                        it.lineNumber()
                    )
                    message.logger(tag = logTag)
                }
                // true is returned even for a null message.
                return true
            }
        }
    }

    /**
     * 加载页面（网络不可用时交由错误处理器处理）
     */
    private fun loadWebPage(forceReload: Boolean = false) {
        // Only updateUrl calls this; without a PageLoader, for example after setup stopped on an
        // empty URL, it does nothing.
        if (::pageLoader.isInitialized) {
            // The error flags are cleared before the network check, so a later onPageShowTriggered
            // can hide the fallback again.
            hasMainFrameError = false
            hasTimeoutError = false
            // A false result means ErrorHandler has handled the offline case itself, so no load is
            // started.
            if (!errorHandler.checkNetworkAndHandleError(DeviceUtils.isNetworkAvailable())) {
                return
            }
            // forceReload defaults to false, so updateUrl asks PageLoader for a normal load of the
            // new URL.
            pageLoader.loadPage(forceReload)
        }
    }

    /**
     * 重试加载页面内容
     * 重置错误状态并停止当前页面，然后通过 PageLoader 重新加载页面
     */
    private fun retryLoad() {
        // Callers include the JS interface and the logout observer, so the work is moved onto the
        // UI thread; requireActivity throws if the fragment is no longer attached.
        requireActivity().runOnUiThread {
            // 检查 PageLoader 是否已初始化
            if (!::pageLoader.isInitialized) {
                // This branch covers a retry after setup ended early, for example on an empty URL.
                android.util.Log.w(logTag, "retryLoad: pageLoader 尚未初始化，无法重试加载")
                // 如果 WebView 还未初始化，尝试初始化
                if (currentWebView == null) {
                    android.util.Log.d(logTag, "retryLoad: WebView 未初始化，尝试初始化")
                    // setupWebView reads currentUrl again, so a URL set later through updateUrl is
                    // used here.
                    setupWebView()
                }
                // No load is started in this branch, and hasStartedLoading stays as it was.
                return@runOnUiThread
            }
            
            // 重置错误状态
            errorHandler.resetErrorState()
            // The error layout is hidden before the network check; if the check fails,
            // ErrorHandler decides what is shown afterwards.
            hideErrorLayout()
            // Marking loading as started stops a later first onResume from calling loadPage on top
            // of this retry.
            hasStartedLoading = true
            hasMainFrameError = false
            hasTimeoutError = false
            
            // 检查网络状态
            val isOnline = DeviceUtils.isNetworkAvailable()
            // Offline, ErrorHandler handles the error UI and a toast is added below.
            if (!errorHandler.checkNetworkAndHandleError(isOnline)) {
                SentryBreadcrumbLogger.record(Breadcrumb("网络不可用，无法重试").apply {
                    category = "webview.retry"
                    level = SentryLevel.ERROR
                })
                // The toast goes with the breadcrumb, so the user gets feedback even if
                // ErrorHandler shows nothing visible.
                Toast.makeText(requireContext(), "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show()
                return@runOnUiThread
            }
            
            // 隐藏错误界面（使用模板类）
            hideErrorLayout()
            
            // 停止当前页面加载并清除WebView
            currentWebView?.apply {
                // Stopping first prevents callbacks from the old load from landing while
                // PageLoader starts the new one.
                stopLoading()
                // Clearing history means goBack cannot return to the failed attempt.
                clearHistory()
                // false clears only the in-memory cache; files cached on disk are kept.
                clearCache(false)
            }
            
            // 使用 PageLoader 重试加载
            pageLoader.retryLoad()
        }
    }
    
    /**
     * Restores currentUrl saved in onSaveInstanceState, so a recreated fragment loads the last URL
     * passed to updateUrl rather than initialUrl.
     */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 恢复 URL 状态
        if (savedInstanceState != null) {
            // A bundle without the key keeps currentUrl equal to initialUrl.
            savedInstanceState.getString(STATE_CURRENT_URL)?.let { savedUrl ->
                currentUrl = savedUrl
                VLog.d(logTag, "BaseWebViewFragment: Restored URL from savedInstanceState: $savedUrl")
            }
        }
        
        // Logs both URLs, so a restored URL that differs from initialUrl can be seen in the log.
        VLog.d(logTag, """
            BaseWebViewFragment onCreate:
            - savedInstanceState: ${savedInstanceState != null}
            - initialUrl: $initialUrl
            - currentUrl: $currentUrl
        """.trimIndent())
    }

    /**
     * onResume starts the first load, restores onPageShow for a page shown before, and puts the
     * WebView back on screen if nothing failed.
     */
    override fun onResume() {
        super.onResume()
        
        // 如果页面尚未加载则开始加载（仅首次）
        if (::pageLoader.isInitialized && !hasStartedLoading) {
            // Set before loadPage, so even a resume during loading never starts the load twice.
            hasStartedLoading = true
            // The first load waits until this point, so it only starts once the fragment has been
            // resumed.
            pageLoader.loadPage()
        }
        
        // 使用模板类自动处理页面状态恢复
        if (::pageLoader.isInitialized && pageLoader.isPageShown) {
            // The state read here is captured by the delayed runnables below, so their logs show
            // the state at resume time.
            val currentState = pageStateManager.currentPageState
            
            // 如果页面之前是隐藏状态，需要延迟重新触发 onPageShow
            //  确保 WebView 已完全显示后再通知前端
            if (currentState == PageStateManager.PageState.HIDDEN || 
                currentState == PageStateManager.PageState.LOADED) {
                // 延迟一小段时间，确保 WebView 已完全显示
                currentWebView?.postDelayed({
                    // Checked again after the delay because the fragment may have paused within
                    // RESUME_DELAY_MS; a paused fragment gets no onPageShow.
                    if (pageLifecycleHandler != null && isResumed()) {
                        // 先触发 onPageShow，再更新状态（避免状态同步问题）
                        android.util.Log.d(logTag, "onResume 触发 onPageShow，当前状态: $currentState")
                        // onPageShow is called before the state becomes SHOWING, so the next
                        // onPause sees SHOWING and sends onPageHide.
                        pageLifecycleHandler?.onPageShow()
                        // 更新状态为 SHOWING
                        pageStateManager.updatePageState(PageStateManager.PageState.SHOWING)
                    }
                }, RESUME_DELAY_MS)
            } else if (currentState == PageStateManager.PageState.SHOWING) {
                // 页面已是 SHOWING 状态时，延迟再次触发 onPageShow，确保前端知道页面已显示
                currentWebView?.postDelayed({
                    // In the SHOWING case, onPageShow is sent a second time without a state
                    // change, covering fast pause and resume switches where the front end may have
                    // missed the earlier call.
                    if (pageLifecycleHandler != null && isResumed()) {
                        android.util.Log.d(logTag, "onResume 页面已是 SHOWING 状态，为确保正确触发再次调用 onPageShow（快速切换场景）")
                        // Unlike the branch above, the state is left at SHOWING here.
                        pageLifecycleHandler?.onPageShow()
                    }
                }, RESUME_DELAY_MS)
            }
        } else {
            // 首次加载：如果页面未初始化，等待页面加载完成后再触发 onPageShow
            // 不要在 onResume 时立即调用 onPageShow，因为此时 WebView 可能还未显示
            if (::pageLoader.isInitialized && !pageLoader.isPageShown) {
                // pageLoader 已初始化但页面未加载完成，等待页面加载完成
                android.util.Log.d(logTag, "onResume 时页面还在加载中，等待页面加载完成后再触发 onPageShow")
            } else {
                // pageLoader 还未初始化，等待初始化完成
                android.util.Log.d(logTag, "onResume 时 PageLoader 还未初始化，等待初始化完成")
            }
        }
        
        // 子类可以在此添加自己的 onResume 逻辑
        onResumeOverride()
        
        // 页面已展示且没有错误时，恢复 WebView 显示
        if (::pageLoader.isInitialized && pageLoader.isPageShown && !hasMainFrameError && !hasTimeoutError) {
            // The main WebView is put back only when the page is shown, neither error flag is set
            // and ErrorHandler reports no error.
            if (!errorHandler.isInErrorState()) {
                hideLoading()
                hideErrorLayout()
                // This sets the main WebView visible without hiding the fallback; hideFallback is
                // what clears the fallback.
                showWebView()
            }
        }
    }
    
    /**
     * 子类可重写此方法以在 onResume 时执行额外逻辑
     */
    open fun onResumeOverride() {
        // 默认空实现，子类可重写
    }

    /**
     * Media is paused first, then onPageHide is sent only from SHOWING, and super.onPause runs
     * last so the WebView is still active for both.
     */
    override fun onPause() {
        // 停止媒体播放
        stopMediaPlaybackDirect()

        // 使用模板类自动处理页面状态和生命周期回调
        // 如果是 SHOWING 状态才触发 onPageHide
        if (pageLifecycleHandler != null) {
            // Reaching this requires pageLifecycleHandler, which exists only once
            // setupWebViewComponents has run.
            val currentState = pageStateManager.currentPageState
            // 只有在页面处于显示状态时才调用 onPageHide
            if (currentState == PageStateManager.PageState.SHOWING) {
                // Hiding from any other state, such as LOADED, is skipped, so each onPageHide
                // follows an onPageShow that set SHOWING.
                pageLifecycleHandler?.onPageHide()
                // 更新状态为隐藏状态
                pageStateManager.updatePageState(PageStateManager.PageState.HIDDEN)
            }
        }

        // super.onPause is called only after the JS calls above have been queued.
        super.onPause()
    }

    /**
     * Cleanup runs after super.onDestroy: the state becomes DESTROYED, the content check is
     * cancelled, and both WebViews are stopped, cleared and destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        
        // 使用模板类统一处理页面生命周期清理
        pageStateManager.updatePageState(PageStateManager.PageState.DESTROYED)

        // 取消页面检查任务
        if (::pageLoader.isInitialized) {
            // Cancelled before the WebView is destroyed, so a queued content check does not act on
            // a destroyed view.
            pageLoader.cancelPageCheck()
        }

        // 简化WebView清理
        currentWebView?.apply {
            // 清理JS桥接
            jsBridge?.unInjectBridge()

            // 停止页面加载
            stopLoading()

            // 清理历史记录
            clearHistory()

            // 清理缓存
            clearCache(false)

            // 销毁WebView
            destroy()
        }

        // 清理公共WebView引用
        currentWebView = null

        // 清理fallback WebView
        fallbackWebView?.apply {
            // The fallback WebView gets the same teardown as the main one, without a bridge to
            // remove.
            stopLoading()
            clearHistory()
            clearCache(false)
            // After destroy the WebView must not be used, which is why both references are set to
            // null.
            destroy()
        }
        // showFallback and hideFallback use safe calls on this reference and do nothing once it is
        // null.
        fallbackWebView = null
    }

    // ===== 媒体播放控制 =====
    /**
     * 停止WebView媒体播放
     */
    private fun stopMediaPlaybackDirect() {
        // 使用公共WebView实例
        currentWebView?.let { webView ->
            try {
                // 暂停常见 video/audio 元素，防止后台继续播放
                val fallbackJs = """
                    (function(){
                        console.log('Direct media stop in Fragment onPause');
                        var els = document.querySelectorAll('video, audio');
                        console.log('Found elements:', els.length);
                        els.forEach(function(m, index){
                            try {
                                if (!m.paused) {
                                    console.log('Pausing element', index, m.tagName);
                                    m.pause();
                                }
                            } catch(e){
                                console.error('Error pausing element', index, e);
                            }
                        });
                        return els.length;
                    })();
                """.trimIndent()
                // The callback receives the script's return value as JSON text; for example, a
                // page with one video and one audio element yields "2".
                webView.evaluateJavascript(fallbackJs) { result ->
                    android.util.Log.d(logTag, "Direct stop result: $result")
                }
            } catch (e: Exception) {
                // Failures only reach the log, so onPause always continues to the page-hide step.
                android.util.Log.e(logTag, "Error in direct stop", e)
            }
        }
    }
    
    /**
     * 设置WebView Cookie
     */
    private fun setupWebViewCookies(url: String? = null) {
        // Reads the stored consent flag and the app's unique id from DataStore.
        val store = DataStore
        // 只有同意用户协议后才设置cookie
        if (!store.agreement) {
            // Without the user agreement, no cookie is set at all.
            return
        }
        
        try {
            // CookieManager is a process-wide singleton, so the cookie applies to every WebView in
            // the app.
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // A single cookie carrying the app's unique id.
            val cookie = "unique-id=${store.appUniqueId}"
            // 为 URL 的 host 设置 Cookie
            url?.let {
                try {
                    // For example, a URL with a path and a query gives only its host name; port,
                    // path and query are dropped.
                    val uri = Uri.parse(it)
                    val host = uri.host
                    if (host != null) {
                        // The cookie is set against the bare host string, with no scheme or path
                        // given.
                        cookieManager.setCookie(host, cookie)
                    }
                } catch (e: Exception) {
                    // URL 解析失败，忽略
                }
            }
            // flush writes the cookie to persistent storage so it survives the process ending.
            cookieManager.flush()
        } catch (e: Exception) {
            // 忽略异常，不抛出
        }
    }
    
    /**
     * 注入自定义请求头脚本
     * 必须在页面加载前注入，通过 hook XMLHttpRequest 和 fetch 在请求时添加自定义 header
     */
    private fun injectCustomHeadersScript() {
        // 使用公共WebView实例
        currentWebView?.let { webView ->
            try {
                // 只注入 platform 和 app-version
                val appVersion = "4.1.0"
                
                // fetch merges headers (an object, array or Headers) with customHeaders last. A call
                // passing {a: '1'} sends a, platform and app-version, and a page value for platform
                // is overwritten.
                val script = """
                    (function() {
                        const customHeaders = {
                            'platform': 'Android',
                            'app-version': '$appVersion'
                        };

                        // Hook XMLHttpRequest
                        const originalOpen = XMLHttpRequest.prototype.open;
                        XMLHttpRequest.prototype.open = function() {
                            originalOpen.apply(this, arguments);
                            for (const key in customHeaders) {
                                this.setRequestHeader(key, customHeaders[key]);
                            }
                        };

                        // Hook fetch
                        const originalFetch = window.fetch;
                        window.fetch = function(resource, options = {}) {
                            options.headers = Object.assign(Object.fromEntries(new Headers(options.headers || {})), customHeaders);
                            return originalFetch.call(this, resource, options);
                        };

                        console.log('Custom headers injected: platform=Android, app-version=$appVersion');
                    })();
                """.trimIndent()

                // 在主线程执行（必须在页面加载前执行）
                runOnMainThread {
                    // The script runs in whatever document the WebView holds when it executes; the
                    // callback only logs the result.
                    webView.evaluateJavascript(script) { result ->
                        "自定义请求头脚本注入完成: $result".logger(tag = logTag)
                    }
                }
            } catch (e: Exception) {
                "注入自定义请求头脚本失败: ${e.message}".logger(tag = logTag)
            }
        }
    }

    
    /**
     * 在主线程执行操作
     */
    private fun runOnMainThread(action: () -> Unit) {
        // Comparing loopers tells whether the current thread is the main thread, so main-thread
        // callers run the action at once.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            action()
        } else {
            // A new Handler is made per call; it only posts the action to the main thread's queue.
            Handler(Looper.getMainLooper()).post(action)
        }
    }

    /**
     * 处理返回键，如果WebView可以返回则先返回
     * @return true表示WebView处理了返回键，false表示让Activity处理
     */
    fun goBack(): Boolean {
        // true tells the caller that the press went into WebView history; false lets the caller
        // handle it, for example by closing the screen.
        return if (currentWebView?.canGoBack() == true) {
            currentWebView?.goBack()
            true
        } else {
            false
        }
    }

    /**
     * 处理重试加载
     */
    fun handleRetry() {
        // 重用现有的 retryLoad 逻辑
        retryLoad()
    }

    // ===== 抽象方法 =====
    /**
     * 获取WebView容器视图
     */
    abstract fun getWebViewContainer(): ViewGroup

    /**
     * 获取进度条视图（可选，默认返回 null）
     * 如果子类使用了水平进度条，应该重写此方法返回进度条视图
     */
    open fun getProgressBar(): ProgressBar? = null

    /**
     * 获取加载布局
     */
    abstract fun getLoadingLayout(): View

    /**
     * 获取错误布局（可选，默认返回 null）
     * 如果子类需要错误布局，应该重写此方法
     */
    open fun getErrorLayout(): View? = null

    /**
     * 获取重试按钮（可选，默认返回 null）
     * 如果子类需要重试按钮，应该重写此方法
     */
    open fun getRetryButton(): View? = null

    /**
     * WebView 错误回调（可选）
     * 子类可以重写此方法来处理 WebView 加载错误时的特定逻辑
     * 例如：恢复按钮的原始样式
     * 默认实现会显示 fallback
     */
    open fun onWebError() {
        // 默认显示 fallback
        showFallback()
    }

    /**
     * 显示 fallback WebView
     */
    open fun showFallback() {
        // The flag makes showLoading and hideLoading leave the main WebView hidden while the
        // fallback is up.
        isFallbackVisible = true
        fallbackWebView?.visibility = View.VISIBLE
        
        // 3 秒后重新加载 fallback 页面
        fallbackWebView?.postDelayed({
            // Every call queues its own reload 3000 ms later, so repeated failures reload the
            // fallback page once per call.
            fallbackWebView?.loadUrl(FALLBACK_URL)
        }, 3000)
        // 隐藏主 WebView
        currentWebView?.visibility = View.GONE
    }

    /**
     * 隐藏 fallback WebView
     */
    open fun hideFallback() {
        // Hiding the fallback also clears isFallbackVisible, so loading changes may show the main
        // WebView again.
        fallbackWebView?.visibility = View.GONE
        isFallbackVisible = false
        // 显示主 WebView
        showWebView()
    }

    /**
     * 显示错误布局（通过模板类统一处理）
     */
    private fun showErrorLayout() {
        // Setting isLoadingShown to false here lets the next showLoading run instead of returning
        // early.
        isErrorShown = true
        isLoadingShown = false // 错误显示时，加载状态应该隐藏
        // Checked on every call, so a subclass may supply an error layout at any time.
        val errorLayout = getErrorLayout()
        if (errorLayout != null) {
            // Only the error layout is shown; the WebViews keep their current visibility.
            errorLayout.visibility = View.VISIBLE
        } else {
            // 如果没有独立的错误布局，使用 fallback 页面
            onWebError()
        }
    }
    
    /**
     * 隐藏错误布局（通过模板类统一处理）
     */
    private fun hideErrorLayout() {
        // 避免重复隐藏
        if (!isErrorShown) return
        // Cleared before the lookup, so the flag resets even when the subclass has no error
        // layout.
        isErrorShown = false
        val errorLayout = getErrorLayout()
        if (errorLayout != null) {
            // Without an error layout nothing is hidden here; a fallback shown by onWebError stays
            // up.
            errorLayout.visibility = View.GONE
        }
    }
    
    /**
     * 显示加载状态（通过模板类统一处理）
     */
    private fun showLoading() {
        // 避免重复显示
        if (isLoadingShown) return
        // The flag is set and the error layout hidden before the early return, so once the page
        // has been shown this leaves the WebView alone.
        isLoadingShown = true
        // The error layout is hidden before the early return, so the error is always dismissed
        // once loading starts.
        hideErrorLayout() // 加载时，错误状态应该隐藏
        
        // 如果页面已经加载完成，不显示 loading
        if (::pageLoader.isInitialized && pageLoader.isPageShown) {
            // Once pageLoader.isPageShown is true, later loads, such as a reload, leave the
            // WebView's visibility alone.
            return
        }
        
        // 隐藏错误布局（如果存在）
        hideErrorLayout()
        // 如果 fallback 没有显示，才显示 WebView
        if (!isFallbackVisible) {
            // While the fallback is up, the main WebView stays hidden so it does not show through.
            currentWebView?.visibility = View.VISIBLE
        }
    }
    
    /**
     * 隐藏加载状态（通过模板类统一处理）
     */
    private fun hideLoading() {
        // 避免重复隐藏
        if (!isLoadingShown) return
        // Cleared before the fallback check, so the next showLoading runs fully even if the
        // WebView was left hidden.
        isLoadingShown = false
        // 如果 fallback 没有显示，才显示 WebView
        if (!isFallbackVisible) {
            // Like showLoading, this keeps the main WebView hidden under a visible fallback.
            currentWebView?.visibility = View.VISIBLE
        }
    }
    
    /**
     * 显示 WebView（通过模板类统一处理）
     */
    private fun showWebView() {
        // Only the main WebView is changed; the fallback's visibility is set by showFallback and
        // hideFallback alone.
        currentWebView?.visibility = View.VISIBLE
    }
    
    /**
     * 隐藏 WebView（通过模板类统一处理）
     */
    private fun hideWebView() {
        // Used by ErrorHandler through its UI callback.
        currentWebView?.visibility = View.GONE
    }


    /**
     * 更新页面 URL，如果 PageLoader 已初始化则重新加载
     */
    fun updateUrl(newUrl: String) {
        // The same URL is ignored. A new one is handed to pageLoader and loaded through
        // loadWebPage, but only after pageLoader exists.
        if (newUrl != currentUrl) {
            // currentUrl changes even before setup, so setupWebView and onSaveInstanceState use
            // the new value later.
            currentUrl = newUrl
            Log.d(logTag, "URL已更新为: $newUrl")
            // 如果 PageLoader 已初始化，加载新页面
            if (::pageLoader.isInitialized) {
                // PageLoader keeps its own copy of the URL, so it must be updated before
                // loadWebPage asks it to load.
                pageLoader.url = newUrl
                // loadWebPage clears both error flags and checks the network before PageLoader
                // starts the new load.
                loadWebPage()
            }
        }
    }
    
    /**
     * Stores currentUrl so onCreate can restore it after the fragment is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 保存当前 URL（确保刷新后使用正确的 URL）
        outState.putString(STATE_CURRENT_URL, currentUrl)
        // The log shows which URL a recreated fragment will restore.
        VLog.d(logTag, "BaseWebViewFragment onSaveInstanceState: saving URL = $currentUrl")
    }

    /**
     * Holds the bundled fallback page address, the bundle key for currentUrl, and the 100 ms delay
     * before onResume sends onPageShow again.
     */
    companion object {
        // Fallback 页面 URL（公共静态资源）
        private const val FALLBACK_URL = "file:///android_asset/web_fallback.html"
        
        // 状态保存 key
        private const val STATE_CURRENT_URL = "base_state_current_url"
        
        /**
         * 页面 resume 时延迟重新触发 onPageShow 的延迟时间（毫秒）
         * 用于确保 WebView 完全显示后再通知前端，避免时序错乱
         */
        private const val RESUME_DELAY_MS = 100L
    }
}
