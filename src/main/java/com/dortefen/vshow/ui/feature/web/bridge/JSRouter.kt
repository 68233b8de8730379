/*
 * Process-wide registry that maps path strings to handlers, filled once in init with "finish".
 * dispatch looks up the handler and runs it. If the page sent a callbackId, the result is sent
 * back by calling window._handleNativeCallback in the WebView.
 */
package com.dortefen.vshow.ui.feature.web.bridge

import android.app.Activity
import android.util.Log
import android.webkit.WebView
import com.dortefen.vshow.ui.feature.web.impl.JSFinishHandler
import org.json.JSONException
import org.json.JSONObject

object JSRouter {
    private const val TAG = "JSBridgeHandler"
    private val handlers: MutableMap<String, JSBridgeHandler> = mutableMapOf()

    init {
        register("finish", JSFinishHandler())
    }

    private fun register(path: String, handler: JSBridgeHandler) {
        // Registering a path that already exists replaces the earlier handler.
        handlers[path] = handler
    }

    @Throws(JSONException::class)
    fun dispatch(
        path: String,
        params: JSONObject,
        callbackId: String?,
        webView: WebView,
        container: Activity?,
    ) {
        val handler = handlers[path]
        if (handler == null) {
            // Unknown paths are only printed; no callback reaches the page.
            println("未找到 handler: $path")
            return
        }

        handler.handle(container, params) { result ->
            callbackId?.let {
                val json = JSONObject().apply {
                    put("callbackId", callbackId)
                    put("result", result)
                    put("keepAlive", handler.getKeepAlive())
                }
                val js = "window._handleNativeCallback($json);"
                Log.e(TAG, " $json")
                // evaluateJavascript is posted to the WebView's thread because the callback may
                // fire off the main thread, such as from the JS bridge thread.
                webView.post {
                    webView.evaluateJavascript(js, null)
                }
            }
        }
    }
}
