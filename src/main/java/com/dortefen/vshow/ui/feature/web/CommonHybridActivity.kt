/*
 * Shows one web page in a WebView under a toolbar title, both taken from the launching intent.
 * setupData stores the title and URL in lateinit fields. setupView then reads them to set up
 * window insets, the toolbar, the WebView settings and clients, and starts the load. In-page
 * navigation is limited to http and https addresses, and a progress bar tracks loading until it
 * reaches 100.
 */
package com.dortefen.vshow.ui.feature.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.databinding.ActivityCommonHybirdBinding

/**
 * @description 通用协议页
 */

class CommonHybridActivity : VShowActivity<ActivityCommonHybirdBinding>() {

    companion object {
        const val TITLE_KEY = "title"
        const val URL_KEY = "url"
    }

    /**
     * Assigned only in setupData; if setupView read it before then, the uninitialised lateinit
     * access would throw.
     */
    private lateinit var hybridTitle: String
    private lateinit var hybridUrl: String

    override fun observeViewModel() {
    }

    override fun setupData() {
        // A missing extras bundle or key gives an empty string rather than null.
        hybridTitle = intent.extras?.getString(TITLE_KEY) ?: ""
        hybridUrl = intent.extras?.getString(URL_KEY) ?: ""
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupView(savedInstanceState: Bundle?) {
        //支持版本（系统导航栏边到边设置）
        ViewCompat.setOnApplyWindowInsetsListener(binding.viewContainer) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            //仅适配 底部导航 和 左右 侧边栏
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            // Consuming the insets stops them reaching child views, so this padding is the only
            // inset handling under viewContainer; the top edge gets none.
            WindowInsetsCompat.CONSUMED
        }

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.labelTitle.text = hybridTitle

        //关闭 chrome://inspect 远程调试
        WebView.setWebContentsDebuggingEnabled(false)

        //WebView
        binding.webView.apply {
            settings.apply {
                //支持js
                javaScriptEnabled = true
                //设置字符编码
                defaultTextEncodingName = "UTF-8"
                //图片可加载
                blockNetworkImage = false
                loadsImagesAutomatically = true
                //自定义UA
                userAgentString = binding.webView.settings.userAgentString + ";58vshow;4.1.0"
                //设为false则以默认宽度加载
                useWideViewPort = false
                allowFileAccess = true
                databaseEnabled = true
                domStorageEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                mediaPlaybackRequiresUserGesture = false
                setGeolocationEnabled(true)
                setAllowFileAccessFromFileURLs(false)
                setAllowUniversalAccessFromFileURLs(false)
                //https
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }

            loadUrl(hybridUrl)

            this.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest?
                ): Boolean {
                    // A null request makes url the literal string "null", which fails both prefix
                    // checks below.
                    val url = request?.url.toString()
                    val isH5Protocol = (url.startsWith("http://") || url.startsWith("https://"))
                    return !isH5Protocol
                }
            }
            this.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // At 100 the bar is hidden, and any lower value shows it again, so a later
                    // navigation brings it back.
                    if (newProgress == 100) {
                        binding.webViewProgressBar.visibility = View.GONE
                    }else{
                        binding.webViewProgressBar.visibility = View.VISIBLE
                        binding.webViewProgressBar.progress = newProgress
                    }
                }
            }

        }

    }
}
