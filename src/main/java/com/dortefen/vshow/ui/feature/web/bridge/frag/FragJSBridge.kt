/*
 * Registers itself as the page's JSBridge object, parses each JSON message the page posts and
 * passes the path, params and callbackId to FragJSRouter. injectBridge must run before the page
 * calls the bridge, and unInjectBridge removes it again.
 */
package com.dortefen.vshow.ui.feature.web.bridge.frag

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * JS 原生桥接
 *
 * 负责注入 JavascriptInterface 并接收 Web 层发来的消息，
 * 解析后转发给 [FragJSRouter] 进行路由分发。
 */
class FragJSBridge(
    private val webView: WebView,
    fragment: Fragment,
    private val fragJSRouter: FragJSRouter
) {

    /**
     * Fragment 弱引用。
     */
    private val fragmentRef = WeakReference(fragment)

    /**
     * 注入 JS 桥接对象
     */
    fun injectBridge() {
        webView.addJavascriptInterface(this, "JSBridge")
    }

    /**
     * JS 调用入口
     *
     * @param message JSON 格式：{"path":"xxx","params":{},"callbackId":"xxx"}
     */
    @JavascriptInterface
    fun postMessage(message: String) {
        try {
            val json = JSONObject(message)
            val path = json.optString("path")
            val params = json.optJSONObject("params") ?: JSONObject()
            // A message without callbackId gives null here, and the router then drops the
            // handler's result instead of calling back into the page.
            val callbackId = json.optString("callbackId", null)

            // The fragment may already have been collected, in which case the router gets null and
            // handlers receive no Activity.
            fragJSRouter.dispatch(path, params, callbackId, webView, fragmentRef.get())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 移除 JS 桥接对象
     */
    fun unInjectBridge() {
        webView.removeJavascriptInterface("JSBridge")
    }

    companion object {
        private const val TAG = "JSBridge"
    }
}
