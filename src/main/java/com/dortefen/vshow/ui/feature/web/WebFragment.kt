/*
 * Hosts one WebView that shows the H5 page and links it to native code through a fragment-scoped
 * JS router and bridge. uiInit runs setupWebView, which wires the router and bridge, sets up the
 * WebView, starts loading the default page and installs clients that keep http(s) navigation in
 * the view and drive the progress bar. onDestroy detaches the bridge before destroying the
 * WebView, and goBack and loadUrl let the owner steer navigation.
 */
package com.dortefen.vshow.ui.feature.web

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dortefen.vshow.app.core.VShowFragment
import com.dortefen.vshow.databinding.FragmentWebBinding
import com.dortefen.vshow.ui.feature.web.bridge.frag.FragJSBridge
import com.dortefen.vshow.ui.feature.web.bridge.frag.FragJSRouter

class WebFragment : VShowFragment<FragmentWebBinding>() {
    companion object {
        /**
         * The base address comes from the vshow.h5.data system property, or the built-in fallback
         * when it is unset; the page path is appended directly, so a property value must end with
         * a slash.
         */
        private val DEFAULT_URL = System.getProperty("vshow.h5.data", "http://data.example/") + "app.html#/videoList"
    }

    /**
     * Assigned in setupWebView, so onDestroy relies on uiInit having run first.
     */
    private lateinit var jsBridge: FragJSBridge

    override fun observerEvent() {
    }

    override fun observeState() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun uiInit() {
        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled", "ObsoleteSdkInt")
    private fun setupWebView() {
        WebView.setWebContentsDebuggingEnabled(false)
        binding.webView.let { webView ->
            val fragJSRouter = FragJSRouter().apply {
                init(this@WebFragment, webView)
            }
            jsBridge = FragJSBridge(webView, this@WebFragment, fragJSRouter).apply {
                // The bridge is injected before loadUrl below, so it is already in place when the
                // first page loads.
                injectBridge()
            }

            webView.settings.apply {
                javaScriptEnabled = true
                defaultTextEncodingName = "UTF-8"
                // 关闭无图
                blockNetworkImage = false
                loadsImagesAutomatically = true
                // 设置 UA
                userAgentString = "${binding.webView.settings.userAgentString};58vshow;4.1.0"
                useWideViewPort = false
                //设置 WebView 是否可以使用file协议
                allowFileAccess = true
                //是否使用内部的DOM存储API
                databaseEnabled = true
                domStorageEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                mediaPlaybackRequiresUserGesture = false
                setGeolocationEnabled(true)
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            webView.loadUrl(DEFAULT_URL)
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    val url = request?.url.toString()
                    Log.e("日志", "shouldOverrideUrlLoading: $url")
                    // Returning true stops the WebView from loading the URL, so only http and
                    // https load in place. A null request becomes the string "null" and is
                    // therefore blocked.
                    return !url.startsWith("http://") && !url.startsWith("https://")
                }
            }
            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // At 100 the bar hides; any lower value shows it and mirrors the percentage,
                    // e.g. 40 sets progress to 40.
                    if (newProgress == 100) {
                        binding.progressBar.visibility = View.GONE
                    } else {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.progressBar.progress = newProgress
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.apply {
            // The bridge is removed before destroy, so the page cannot reach native code during
            // teardown.
            jsBridge.unInjectBridge()
            stopLoading()
            clearHistory()
            destroy()
        }
    }

    fun goBack(): Boolean {
        // Returns true when a history step was used up; false tells the caller to handle back
        // itself.
        return if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            true
        } else {
            false
        }
    }

    fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }
}
