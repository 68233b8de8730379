/*
 * Records web page errors to the Android log and to Sentry breadcrumbs, keeps one error flag and
 * drives the UI through an optional callback. handleError writes a general entry, sets the flag,
 * hides loading, shows the error view, and then has logErrorDetails write a second entry for the
 * specific type. UI changes happen only after setUiCallback has supplied a callback; without one,
 * errors are still logged and flagged. clearErrorUi undoes both the flag and the error view and
 * shows the WebView, while resetErrorState clears only the flag.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.main

import android.util.Log

import com.dortefen.vshow.app.util.SentryBreadcrumbLogger

import io.sentry.Breadcrumb
import io.sentry.SentryLevel

/**
 * 错误处理管理器
 * 负责记录各种错误情况，统一管理错误状态和错误界面的显示
 *
 * 处理的错误类型：
 * - 网络连接错误
 * - 页面加载错误
 * - URL 异常
 * - 配置错误
 * - 资源加载错误
 */
class ErrorHandler(private val tag: String = "创作页") {
    
    /**
     * 错误类型枚举
     */
    enum class ErrorType {
        NETWORK_UNAVAILABLE,    // 网络不可用
        URL_EMPTY,              // URL 为空
        PAGE_LOAD_TIMEOUT,      // 页面加载超时
        WEBVIEW_CONFIG_FAILED,  // WebView 配置失败
        /**
         * WEBVIEW_CONFIG_FAILED and UNKNOWN_ERROR have no branch of their own in logErrorDetails
         * and both end up in its else branch.
         */
        JAVASCRIPT_ERROR,       // JavaScript 执行错误
        RESOURCE_LOAD_ERROR,    // 资源加载错误
        UNKNOWN_ERROR           // 未知错误
    }
    
    /**
     * 错误状态管理
     */
    private var isErrorState = false
    
    /**
     * UI 更新回调接口
     * 用于通知 UI 组件更新错误状态显示
     */
    interface UiCallback {
        /**
         * Every call to these goes through a safe call, so with no callback set none of them is
         * invoked.
         */
        fun onShowLoading()
        fun onHideLoading()
        fun onShowError()
        fun onHideError()
        fun onShowWebView()
        fun onHideWebView()
    }
    
    /**
     * UI 回调实例
     */
    private var uiCallback: UiCallback? = null
    
    /**
     * 设置 UI 回调
     * @param callback UI 更新回调接口实现
     */
    fun setUiCallback(callback: UiCallback) {
        // Only one callback is held; a later call replaces the earlier one.
        this.uiCallback = callback
    }
    
    /**
     * 处理错误的主要方法
     * 记录错误、标记错误状态并显示错误界面
     * 
     * @param errorType 错误类型
     * @param message 错误消息
     * @param throwable 异常对象（可选）
     */
    fun handleError(errorType: ErrorType, message: String, throwable: Throwable? = null) {
        // Each error is reported twice: this general entry at error level, then a typed entry from
        // logErrorDetails.
        Log.e(tag, "发生错误 [$errorType]: $message", throwable)
        Breadcrumb("发生错误 [$errorType]: $message").apply {
            setCategory("webview.error")
            setLevel(SentryLevel.ERROR)
        }.let { SentryBreadcrumbLogger.record(it) }
        
        // 标记错误状态
        isErrorState = true
        
        // 显示错误界面
        uiCallback?.onHideLoading()
        // Only the loading and error views change here; the WebView's visibility is left as it
        // was.
        uiCallback?.onShowError()
        
        // 记录错误详情
        logErrorDetails(errorType, message)
    }
    
    /**
     * 按错误类型记录日志和面包屑
     */
    private fun logErrorDetails(errorType: ErrorType, message: String) {
        // Network, URL and timeout log fixed texts that ignore the passed message. JavaScript and
        // resource errors append the message and drop to WARNING, so handleError(JAVASCRIPT_ERROR,
        // "x") yields one ERROR and one WARNING breadcrumb.
        when (errorType) {
            ErrorType.NETWORK_UNAVAILABLE -> {
                Log.e(tag, "网络连接失败，请检查网络设置")
                Breadcrumb("网络连接失败，请检查网络设置").apply {
                    setCategory("webview.error.network")
                    setLevel(SentryLevel.ERROR)
                }.let { SentryBreadcrumbLogger.record(it) }
            }
            ErrorType.URL_EMPTY -> {
                Log.e(tag, "页面URL为空，无法加载页面")
                Breadcrumb("页面URL为空，无法加载页面").apply {
                    setCategory("webview.error.url")
                    setLevel(SentryLevel.ERROR)
                }.let { SentryBreadcrumbLogger.record(it) }
            }
            ErrorType.PAGE_LOAD_TIMEOUT -> {
                Log.e(tag, "页面加载超时，请稍后重试")
                Breadcrumb("页面加载超时，请稍后重试").apply {
                    setCategory("webview.error.timeout")
                    setLevel(SentryLevel.ERROR)
                }.let { SentryBreadcrumbLogger.record(it) }
            }
            ErrorType.JAVASCRIPT_ERROR -> {
                Log.w(tag, "页面JavaScript执行出错: $message")
                Breadcrumb("页面JavaScript执行出错: $message").apply {
                    setCategory("webview.error.js")
                    setLevel(SentryLevel.WARNING)
                }.let { SentryBreadcrumbLogger.record(it) }
            }
            ErrorType.RESOURCE_LOAD_ERROR -> {
                Log.w(tag, "页面资源加载失败: $message")
                Breadcrumb("页面资源加载失败: $message").apply {
                    setCategory("webview.error.resource")
                    setLevel(SentryLevel.WARNING)
                }.let { SentryBreadcrumbLogger.record(it) }
            }
            else -> {
                // Reached for WEBVIEW_CONFIG_FAILED and UNKNOWN_ERROR, both recorded under the
                // unknown category.
                Log.e(tag, "发生未知错误: $message")
                Breadcrumb("发生未知错误: $message").apply {
                    setCategory("webview.error.unknown")
                    setLevel(SentryLevel.ERROR)
                }.let { SentryBreadcrumbLogger.record(it) }
            }
        }
    }
    
    /**
     * 检查网络状态并处理网络错误
     * @param networkAvailable 网络是否可用
     * @return 是否通过网络检查
     */
    fun checkNetworkAndHandleError(networkAvailable: Boolean): Boolean {
        // false means a NETWORK_UNAVAILABLE error was already handled, and callers can stop
        // loading; true means nothing was done.
        if (!networkAvailable) {
            handleError(ErrorType.NETWORK_UNAVAILABLE, "网络连接不可用")
            return false
        }
        return true
    }
    
    /**
     * 检查是否处于错误状态
     * @return 是否处于错误状态
     */
    fun isInErrorState(): Boolean {
        return isErrorState
    }
    
    /**
     * 重置错误状态
     */
    fun resetErrorState() {
        // Clears only the flag; the error view stays visible until clearErrorUi or the callback
        // hides it.
        isErrorState = false
    }
    
    /**
     * 清除错误状态和相关 UI 元素
     * 包括重置错误标志和恢复 WebView 显示
     */
    fun clearErrorUi() {
        // The loading view is not touched here, only the error view and the WebView.
        isErrorState = false
        uiCallback?.onHideError()
        uiCallback?.onShowWebView()
    }
    
    /**
     * 更新 UI 以反映错误状态
     * 显示错误页面，隐藏加载指示器和 WebView
     */
    private fun updateUiForError() {
        uiCallback?.onHideLoading()
        uiCallback?.onShowError()
        uiCallback?.onHideWebView()
    }
}
