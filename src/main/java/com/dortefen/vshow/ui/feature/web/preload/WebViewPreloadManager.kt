/*
 * Keeps a small pool of ready-configured WebView instances so a screen can take one that already
 * exists, and may already be loading a page, instead of building a new one. A lazily created
 * singleton owns a lock-free queue capped at two entries and a two-thread scheduled executor. The
 * init and preload methods run on that executor but pass every WebView creation or load to the
 * main thread through runOnMainThread. Callers take instances with getPreloadedWebView, which
 * builds a new one when the pool is empty, and hand them back with recycleWebView, which resets
 * each one and then re-queues or destroys it. Other methods wipe WebView data and cache folders,
 * write a unique-id cookie when the agreement flag is set, and stop the executor.
 */
package com.dortefen.vshow.ui.feature.web.preload

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.extension.logger

import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * WebView预加载管理器
 */
class WebViewPreloadManager private constructor() {
    companion object {
        /**
         * Volatile makes a write done inside the synchronized block visible to threads that read
         * instance on the lock-free fast path.
         */
        @Volatile
        private var instance: WebViewPreloadManager? = null

        fun getInstance(): WebViewPreloadManager {
            // Double-checked locking: once set, the first read skips the lock. The second check
            // inside the lock stops two threads that both saw null from each building an instance.
            return instance ?: synchronized(this) {
                instance ?: WebViewPreloadManager().also { instance = it }
            }
        }
    }

    // 使用ConcurrentLinkedQueue存储预加载的WebView实例
    private val webViewPool = ConcurrentLinkedQueue<WebView>()
    
    // WebView池最大容量
    private val maxPoolSize = 2
    
    // 使用ScheduledExecutorService用于异步操作和定时任务
    private val executorService: ScheduledExecutorService = Executors.newScheduledThreadPool(2) { runnable ->
        Thread(runnable, "WebViewPreloadManager").apply {
            priority = Thread.NORM_PRIORITY
        }
    }

    /**
     * 初始化WebView池，在后台预热WebView
     */
    fun initWebViewPool(context: Context) {
        // 在后台线程中初始化WebView池
        executorService.execute {
            // This try only covers queuing the work. The posted lambdas run later on the main
            // thread, outside it, so their exceptions are not caught here.
            try {
                // 在主线程中创建WebView实例（WebView必须在主线程创建）
                repeat(maxPoolSize) {
                    // On an executor thread the main looper is not current, so each creation is
                    // posted and the loop returns at once. The log line below is written as soon
                    // as the posts are queued.
                    runOnMainThread {
                        // The size is checked when the posted task runs, not when it is queued. If
                        // the pool already holds one instance from an earlier call or a recycle,
                        // only one of the two tasks adds a WebView, and this path never pushes the
                        // pool past two.
                        if (webViewPool.size < maxPoolSize) {
                            // The application context keeps a pooled WebView from holding on to an
                            // Activity that may finish before the WebView is taken.
                            val webView = createPreloadedWebView(context.applicationContext)
                            webViewPool.offer(webView)
                        }
                    }
                }
                "WebView池初始化完成，共创建 $maxPoolSize 个WebView实例".logger(tag = "WebViewPreloadManager")
            } catch (e: Exception) {
                "WebView池初始化失败: ${e.message}".logger(tag = "WebViewPreloadManager")
            }
        }
    }
    
    /**
     * 初始化WebView池并预加载URL
     * @param context 上下文
     * @param preloadUrl 需要预加载的URL
     */
    fun initWebViewPoolWithUrl(context: Context, preloadUrl: String) {
        // 在后台线程中初始化WebView池并预加载URL
        executorService.execute {
            try {
                // 在主线程中创建WebView实例并加载URL
                repeat(maxPoolSize) {
                    runOnMainThread {
                        if (webViewPool.size < maxPoolSize) {
                            val webView = createPreloadedWebView(context.applicationContext)
                            // Loading starts before the instance enters the pool, so whoever takes
                            // it may get a page that is still loading.
                            webView.loadUrl(preloadUrl)
                            webViewPool.offer(webView)
                        }
                    }
                }
                "WebView池初始化完成，已预加载URL: $preloadUrl".logger(tag = "WebViewPreloadManager")
            } catch (e: Exception) {
                "WebView池预加载失败: ${e.message}".logger(tag = "WebViewPreloadManager")
            }
        }
    }

    /**
     * 获取一个预加载好的WebView实例
     */
    fun getPreloadedWebView(context: Context): WebView {
        // poll removes the head atomically, so two callers never get the same pooled instance.
        // When the pool is empty, a new WebView is built with the caller's own context rather than
        // the application context.
        return webViewPool.poll() ?: createPreloadedWebView(context)
    }

    /**
     * 设置默认配置创建一个新WebView实例
     */
    @SuppressLint("SetJavaScriptEnabled", "ObsoleteSdkInt")
    private fun createPreloadedWebView(context: Context): WebView {
        val webView = WebView(context)

        // 启用安全浏览（部分设备可能不支持，做兼容处理）
        if (WebViewFeature.isFeatureSupported(WebViewFeature.SAFE_BROWSING_ENABLE)) {
            // Applied only when androidx.webkit reports the feature; otherwise the WebView default
            // stays.
            WebSettingsCompat.setSafeBrowsingEnabled(webView.settings, true)
        }

        // 性能优化设置
        webView.settings.apply {

            // 基本设置
            javaScriptEnabled = true
            defaultTextEncodingName = "UTF-8"
            blockNetworkImage = false
            loadsImagesAutomatically = true

            // 自定义User-Agent
            userAgentString = "$userAgentString;58vshow;4.1.0"

            // 优化WebView渲染和加载
            useWideViewPort = true
            loadWithOverviewMode = true

            // 安全设置
            allowFileAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false

            // 性能调优
            databaseEnabled = true
            domStorageEnabled = true
            // Requests are served from the network rather than the HTTP cache.
            cacheMode = WebSettings.LOAD_NO_CACHE // 不使用缓存
            javaScriptCanOpenWindowsAutomatically = false
            // Lets media start playing without a tap.
            mediaPlaybackRequiresUserGesture = false
            setGeolocationEnabled(false) // 禁用地理位置

            // An https page may not load http subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            
            // 文本和布局控制
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING

            // 缩放控制
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
            textZoom = 100

        }

        // Called on every new instance before the client is set.
        removeJavascriptInterfaces(webView);

        // 设置WebViewClient以拦截特定URL
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request makes request?.url null, and null.toString() gives the text
                // "null". That fails both prefix checks below, so the request is intercepted.
                val url = request?.url.toString()
                // 如果URL不以http或https开头，则认为是deeplink或自定义scheme，不加载在WebView中
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    return true // 返回true表示拦截加载
                }
                return false // 返回false表示允许正常加载
            }
        }

        return webView
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private fun removeJavascriptInterfaces(webView: WebView) {
    }

    /**
     * 安全地在主线程执行操作
     */
    private fun runOnMainThread(action: () -> Unit) {
        // On the main thread the action runs at once. Otherwise it is posted, so the caller cannot
        // assume it has run when this returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            Handler(Looper.getMainLooper()).post { action() }
        }
    }

    /**
     * 清除WebView相关的数据（包括缓存、历史记录、表单数据等）
     */
    fun clearAllWebViewData(context: Context) {
        "开始彻底清除WebView数据".logger(tag = "WebViewPreloadManager")
        
        // 1. 清除WebView池中的所有WebView实例
        clearPool()
        
        // 2. 在主线程中清除WebView的各种数据
        runOnMainThread {
            // clearCache(true) clears the cache shared by every WebView in the app, so a throwaway
            // instance is enough. When called off the main thread this block is posted, so the
            // folder deletion below may run before it.
            try {
                // 创建一个临时WebView来清除全局数据
                val tempWebView = WebView(context.applicationContext)
                
                // 清除HTTP缓存
                tempWebView.clearCache(true)
                
                // 清除历史记录
                tempWebView.clearHistory()
                
                // 清除表单数据
                tempWebView.clearFormData()
                
                // 关闭临时WebView实例
                tempWebView.destroy()
                
                "WebView数据清除完成".logger(tag = "WebViewPreloadManager")
            } catch (e: Exception) {
                "清除WebView数据失败: ${e.message}".logger(tag = "WebViewPreloadManager")
            }
        }
        
        // 3. 清除WebView的缓存目录
        clearWebViewCache(context)
    }
    
    /**
     * 清空WebView池，关闭所有预加载的WebView实例
     */
    fun clearPool() {
        // The size is taken before draining so the log can report how many were destroyed.
        val size = webViewPool.size
        
        // 清除所有WebView实例
        while (!webViewPool.isEmpty()) {
            // The try sits inside the loop so that one failing destroy does not stop the rest.
            try {
                // poll can return null if another thread emptied the queue after the isEmpty
                // check, which the safe call handles.
                val webView = webViewPool.poll()
                webView?.destroy()
            } catch (e: Exception) {
                "销毁WebView失败: ${e.message}".logger(tag = "WebViewPreloadManager")
            }
        }

        "已清空WebView池，共销毁 $size 个实例".logger(tag = "WebViewPreloadManager")
    }
    
    /**
     * 清除WebView数据库文件和缓存目录
     */
    fun clearWebViewCache(context: Context) {
        try {
            // 清除应用内部WebView相关目录
            val webViewCacheDir = File(context.cacheDir, "webview")
            // Counts only folders whose final delete succeeded, so it ends between 0 and 3.
            var deletedCount = 0
            
            if (webViewCacheDir.exists()) {
                // 递归删除目录
                val deleted = deleteDirectory(webViewCacheDir)
                if (deleted) deletedCount++
            }
            
            // 清除其他可能的WebView数据目录
            val webView = File(context.filesDir, "webview")
            if (webView.exists()) {
                val deleted = deleteDirectory(webView)
                if (deleted) deletedCount++
            }
            
            // 清除可能存在的HTTP缓存
            val httpCache = File(context.cacheDir, "org.chromium.android_webview")
            if (httpCache.exists()) {
                val deleted = deleteDirectory(httpCache)
                if (deleted) deletedCount++
            }
            
            "已清除 $deletedCount 个WebView缓存目录".logger(tag = "WebViewPreloadManager")
        } catch (e: Exception) {
            "清除WebView缓存失败: ${e.message}".logger(tag = "WebViewPreloadManager")
        }
    }
    
    /**
     * 递归删除目录及其内容
     */
    fun deleteDirectory(directory: File): Boolean {
        // For a missing path the listing is skipped and delete() below returns false. The result
        // reflects only the top folder; a child that fails to delete leaves it non-empty, so the
        // final delete also fails.
        if (directory.exists()) {
            val files = directory.listFiles()
            
            // listFiles returns null for a non-folder or on an I/O error; then only the final
            // delete is tried.
            if (files != null) {
                for (file in files) {
                    if (file.isDirectory) {
                        // The recursive result is ignored; success is judged only by the outer
                        // delete.
                        deleteDirectory(file)
                    } else {
                        file.delete()
                    }
                }
            }
        }
        
        // 删除目录本身
        return directory.delete()
    }


    /**
     * 预加载URL到池中的WebView实例
     * @param url 需要预加载的URL
     */
    fun preloadUrl(url: String) {
        executorService.execute {
            try {
                // 创建一个临时队列，用于处理WebView队列操作
                val tempQueue = mutableListOf<WebView>()
                // 将当前池中的WebView取出到临时队列
                while (!webViewPool.isEmpty()) {
                    // Every instance is drained before any is put back, so while this runs the
                    // pool looks empty and getPreloadedWebView builds a new WebView instead.
                    val webView = webViewPool.poll()
                    if (webView != null) {
                        // 在主线程中加载URL（WebView加载必须在主线程进行）
                        runOnMainThread {
                            webView.loadUrl(url)
                        }
                        tempQueue.add(webView)
                    }
                }
                for(webView in tempQueue) {
                    webViewPool.offer(webView)
                }
                "已为 ${tempQueue.size} 个WebView预加载URL: $url".logger(tag = "WebViewPreloadManager")
            } catch (e: Exception) {
                "预加载URL失败: ${e.message}".logger(tag = "WebViewPreloadManager")
            }
        }
    }

    /**
     * 回收WebView实例，重置后放回池中以待复用
     */
    fun recycleWebView(webView: WebView) {
        try {
            // 重置WebView状态
            webView.stopLoading()
            webView.clearHistory()
            // false clears only the in-memory cache and keeps files on disk.
            webView.clearCache(false) // 不清除磁盘缓存
            webView.clearFormData()
            
            // 清除可能存在的JavaScript接口，避免潜在问题
            webView.removeJavascriptInterface("JSBridge")
            
            // This replaces any client set by the last user with one that, like the client set in
            // createPreloadedWebView, blocks non-http(s) URLs.
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val url = request?.url.toString()
                    return !url.startsWith("http://") && !url.startsWith("https://")
                }
            }
            // Drops any chrome-client callbacks left by the previous user.
            webView.webChromeClient = null

            // 加载空白页
            webView.loadUrl("about:blank")

            // 检查池大小，只有未达到最大值时才回收
            if (webViewPool.size < maxPoolSize) {
                webViewPool.offer(webView)
            } else {
                // 池已满，销毁WebView
                webView.destroy()
            }
        } catch (e: Exception) {
            // Any failure during the reset destroys the instance instead of pooling it.
            e.printStackTrace()
            // 出错时安全销毁WebView
            webView.destroy()
        }
    }

    /**
     * 设置WebView Cookies信息
     * @param url 目标URL，用于确定Cookie的域
     */
    fun setupWebViewCookies(url: String? = null) {
        // 只有在用户同意隐私政策后才设置Cookies
        if (DataStore.agreement) {
            try {
                // 获取CookieManager实例
                val cookieManager = CookieManager.getInstance()
                if (cookieManager != null) {
                    // Cookie acceptance is turned on for the whole app. The flush below then
                    // writes the cookie store even when url is null or cannot be parsed.
                    cookieManager.setAcceptCookie(true)
                    
                    // 构建Cookie字符串
                    val cookieValue = "unique-id=${DataStore.appUniqueId}"
                    
                    // 如果提供了URL，则设置特定域的Cookie
                    url?.let {
                        try {
                            val uri = Uri.parse(it)
                            // Strings with no authority, such as "about:blank", have a null host,
                            // so no cookie is set.
                            uri.host?.let { host ->
                                // 设置Cookie到特定域
                                cookieManager.setCookie(host, cookieValue)
                                "设置Cookie到域名: $host".logger(tag = "WebViewPreloadManager")
                            }
                        } catch (e: Exception) {
                            "解析URL失败，无法设置Cookie: ${e.message}".logger(tag = "WebViewPreloadManager")
                        }
                    }
                    
                    // 同步Cookie
                    cookieManager.flush()
                }
            } catch (e: Exception) {
                "设置WebView Cookies失败: ${e.message}".logger(tag = "WebViewPreloadManager")
            }
        }
    }

    /**
     * 关闭线程池（应用退出时调用）
     */
    fun shutdown() {
        // The pool is drained first. shutdown() rejects new tasks but lets queued ones finish. If
        // they take longer than 5 seconds, shutdownNow interrupts them.
        clearPool()
        executorService.shutdown()
        
        // 等待线程池完成任务
        try {
            if (!executorService.awaitTermination(5, TimeUnit.SECONDS)) {
                executorService.shutdownNow()
                "线程池强制关闭".logger(tag = "WebViewPreloadManager")
            } else {
                "线程池正常关闭".logger(tag = "WebViewPreloadManager")
            }
        } catch (e: InterruptedException) {
            executorService.shutdownNow()
            // Restores the interrupt flag so callers further up can still see that the wait was
            // interrupted.
            Thread.currentThread().interrupt()
            "线程池关闭被中断".logger(tag = "WebViewPreloadManager")
        }
    }
}
