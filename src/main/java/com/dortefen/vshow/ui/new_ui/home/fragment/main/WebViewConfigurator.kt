/*
 * Applies one fixed set of WebSettings to a given WebView: scripts and DOM storage on, file access
 * and zoom off, no HTTP cache and no mixed content. configureWebView runs four private groups on
 * the same settings object.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.main

import android.webkit.WebSettings
import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

/**
 * WebView 配置管理器
 * 负责 WebView 的各种设置配置
 */
class WebViewConfigurator {

    companion object {
        /**
         * Not used in any setting; it is only returned by getLogProgressStep.
         */
        private const val LOG_PROGRESS_STEP = 20
    }

    /**
     * 配置 WebView 基本设置
     */
    fun configureWebView(webView: WebView) {
        webView.settings.apply {
            // 基本设置
            configureBasicSettings(this)

            // 性能优化
            configurePerformanceSettings(this)

            // 用户体验
            configureViewSettings(this)

            // 安全设置
            configureSecuritySettings(this)
        }

    }

    private fun configureBasicSettings(settings: WebSettings) {
        settings.javaScriptEnabled = true
        settings.defaultTextEncodingName = "UTF-8"
        settings.domStorageEnabled = true
        settings.blockNetworkImage = false
        settings.loadsImagesAutomatically = true
        // 在原有 UA 后追加自定义标识
        val h5UA = settings.userAgentString
        val customUA = ";58vshow;4.1.0"
        val newUA = h5UA + customUA
        settings.userAgentString = newUA

        // 安全设置
        settings.allowFileAccess = false
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.javaScriptCanOpenWindowsAutomatically = false
        // Set to false, so media may start playing without a user gesture.
        settings.mediaPlaybackRequiresUserGesture = false

        settings.setGeolocationEnabled(false)

        // 启用安全浏览
        if (WebViewFeature.isFeatureSupported(WebViewFeature.SAFE_BROWSING_ENABLE)) {
            // Skipped silently on WebView builds that lack the feature.
            WebSettingsCompat.setSafeBrowsingEnabled(settings, true)
        }
    }

    private fun configurePerformanceSettings(settings: WebSettings) {
        // LOAD_NO_CACHE fetches every resource from the network and ignores cached copies.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.databaseEnabled = true
    }

    private fun configureViewSettings(settings: WebSettings) {
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.useWideViewPort = true
        // A wide viewport with overview mode honours the page's viewport meta tag and fits the
        // page to the screen width.
        settings.loadWithOverviewMode = true
        settings.displayZoomControls = false
        settings.textZoom = 100
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
    }

    private fun configureSecuritySettings(settings: WebSettings) {
        // With MIXED_CONTENT_NEVER_ALLOW, a secure page cannot load any HTTP subresource.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
    }

    /**
     * 获取进度日志步长
     */
    fun getLogProgressStep(): Int = LOG_PROGRESS_STEP
}
