/*
 * Exposes itself to page JavaScript as "JSBridge" and turns each postMessage JSON string into a
 * call on the fragment router. It passes along the WebView and an Activity that is held weakly.
 */
package com.dortefen.vshow.ui.feature.web.bridge

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.dortefen.vshow.ui.feature.web.bridge.frag.FragJSRouter
import java.lang.ref.WeakReference
import org.json.JSONObject

// 工具类：处理 JS 调用
class JSBridge(private val webView: WebView, container: Activity, private val fragJSRouter: FragJSRouter) {

    companion object {
        private const val TAG = "JSBridge"
    }

    /**
     * A weak reference, so get() can return null once the Activity has been collected.
     */
    private val container = WeakReference(container)

    fun injectBridge() {
        webView.addJavascriptInterface(this, "JSBridge")
    }

    @JavascriptInterface
    fun postMessage(message: String) {
        try {
            val json = JSONObject(message)
            val path = json.optString("path")
            // A missing params becomes an empty object and a missing callbackId stays null, e.g.
            // {"path":"x"} dispatches with {} and null.
            val params = json.optJSONObject("params") ?: JSONObject()
            val callbackId = json.optString("callbackId", null)
            fragJSRouter.dispatch(path, params, callbackId, webView, container.get())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unInjectBridge() {
        webView.removeJavascriptInterface("JSBridge")
    }

}
