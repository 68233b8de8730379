/*
 * Maps bridge paths to JSBridgeHandler instances, runs the matching handler for each message and
 * writes its results back into the WebView through window._handleNativeCallback. One of the two
 * init overloads must fill the table before any dispatch. Both register the same paths, building
 * each handler against either a Fragment or an Activity host. The two dispatch overloads differ
 * only in how they get the Activity handed to handlers, and both go through doHandle, which can
 * deliver several replies for one call when a handler keeps answering.
 */
package com.dortefen.vshow.ui.feature.web.bridge.frag

import android.app.Activity
import android.util.Log
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.dortefen.vshow.ui.feature.web.bridge.JSBridgeHandler
import com.dortefen.vshow.ui.feature.web.handler.AudioRecordHandler
import com.dortefen.vshow.ui.feature.web.handler.CommonConfigHandler
import com.dortefen.vshow.ui.feature.web.handler.CommonPageHandler
import com.dortefen.vshow.ui.feature.web.handler.DownloadHandler
import com.dortefen.vshow.ui.feature.web.handler.LoginHandler
import com.dortefen.vshow.ui.feature.web.handler.LogoutHandler
import com.dortefen.vshow.ui.feature.web.handler.MediaHandler
import com.dortefen.vshow.ui.feature.web.handler.NavigationItemsHandler
import com.dortefen.vshow.ui.feature.web.handler.ProductShareHandler
import com.dortefen.vshow.ui.feature.web.handler.PushMsgHandler
import com.dortefen.vshow.ui.feature.web.handler.TemplateAppSubmitHandler
import com.dortefen.vshow.ui.feature.web.handler.WMDATrackHandler
import com.dortefen.vshow.ui.feature.web.handler.WebRetryHandler
import com.dortefen.vshow.ui.feature.web.impl.JSFinishHandler
import com.dortefen.vshow.ui.feature.web.impl.JSGetAudioHandler
import com.dortefen.vshow.ui.feature.web.impl.JSGetImagesHandler
import com.dortefen.vshow.ui.feature.web.impl.JSGetVideoHandler
import com.dortefen.vshow.ui.feature.web.impl.JSNewPageHandler
import com.dortefen.vshow.ui.feature.web.impl.JsKeyboardHandler
import com.dortefen.wblog.WLog
import org.json.JSONObject

/**
 * JS Bridge 路由分发器（Fragment 宿主版）
 *
 * 维护 path → handler 映射表，提供注册与分发能力。
 */
class FragJSRouter {

    /**
     * Keyed by the exact path string from the message; if a path is registered twice, only the
     * later handler is kept.
     */
    private val handlers = mutableMapOf<String, JSBridgeHandler>()

    /**
     * Fragment 版分发入口——Activity 由 Fragment 提供（Fragment 为 null 时传入 null）。
     */
    fun dispatch(
        path: String,
        params: JSONObject,
        callbackId: String?,
        webView: WebView,
        fragment: Fragment?
    ) {
        Log.e("JSBridgeHandler", "dispatch:[params]$params ")
        // An unregistered path is only printed before returning, so a page waiting on its
        // callbackId never gets an answer.
        val handler = handlers[path]
        if (handler == null) {
            println("未找到 handler: $path")
            return
        }
        // The Activity is looked up at dispatch time rather than stored, so handlers see the
        // fragment's current host; a null fragment passes a null container.
        doHandle(handler, fragment?.requireActivity(), params, callbackId, webView)
    }

    /**
     * Call this early in the host lifecycle: AudioRecordHandler's constructor calls
     * registerForActivityResult on the fragment, which AndroidX rejects once the host has started.
     */
    fun init(fragment: Fragment, webView: WebView) {
        // Clearing first means a second init replaces the table instead of mixing in handlers
        // built for an earlier host.
        handlers.clear()
        // 基础回调
        register("finish", JSFinishHandler())
        register("vshow://getImagesFromPhotoAlbum", JSGetImagesHandler(fragment))
        register("vshow://getVideo", JSGetVideoHandler(fragment))
        register("vshow://getAudio", JSGetAudioHandler(fragment))
        register("vshow://newPage", JSNewPageHandler())
        register("onKeyBoardStateChange", JsKeyboardHandler())
        // 基础导航
        register("vshow://page", CommonPageHandler())
        // 用户相关
        register("vshow://login", LoginHandler())
        register("vshow://logout", LogoutHandler())
        // 媒体交互
        register("vshow://media", MediaHandler(fragment))
        // 业务
        register("vshow://submitAiTask", TemplateAppSubmitHandler())
        // 功能调用
        register("vshow://audioRecord", AudioRecordHandler(fragment))
        register("vshow://webCommonRetry", WebRetryHandler(fragment))
        // 埋点
        register("vshow://WMDATrack", WMDATrackHandler())
        // 与 web 交互
        register("vshow://pushMsg", PushMsgHandler(fragment))
        register("vshow://productShare", ProductShareHandler())
        // app 常用配置
        register("vshow://appProperties", CommonConfigHandler())
        // download media
        register("vshow://downloadMedia", DownloadHandler(fragment))
        // bottom navi
        register("vshow://navigationItems", NavigationItemsHandler())
    }

    /**
     * Activity 版分发入口——直接传入 Activity 引用，可能为 null。
     */
    fun dispatch(
        path: String,
        params: JSONObject,
        callbackId: String?,
        webView: WebView,
        activity: Activity?
    ) {
        val handler = handlers[path]
        if (handler == null) {
            println("未找到 handler: $path")
            return
        }
        // Unlike the fragment version, this skips the params log and passes the given Activity
        // through unchanged.
        doHandle(handler, activity, params, callbackId, webView)
    }

    /** Activity 版初始化——注册与 [init(Fragment, WebView)] 相同的一组 handler，仅容器类型不同。 */
    fun init(activity: Activity, webView: WebView) {
        // Clears the table the same way as the fragment version; AudioRecordHandler casts the
        // Activity to AppCompatActivity, so the host must be one.
        handlers.clear()
        register("finish", JSFinishHandler())
        register("vshow://getImagesFromPhotoAlbum", JSGetImagesHandler(activity))
        register("vshow://getVideo", JSGetVideoHandler(activity))
        register("vshow://getAudio", JSGetAudioHandler(activity))
        register("vshow://newPage", JSNewPageHandler())
        register("onKeyBoardStateChange", JsKeyboardHandler())
        register("vshow://page", CommonPageHandler())
        register("vshow://login", LoginHandler())
        register("vshow://logout", LogoutHandler())
        register("vshow://media", MediaHandler(activity))
        register("vshow://submitAiTask", TemplateAppSubmitHandler())
        register("vshow://audioRecord", AudioRecordHandler(activity))
        register("vshow://webCommonRetry", WebRetryHandler(activity))
        register("vshow://WMDATrack", WMDATrackHandler())
        register("vshow://pushMsg", PushMsgHandler(activity))
        register("vshow://productShare", ProductShareHandler())
        register("vshow://appProperties", CommonConfigHandler())
        register("vshow://downloadMedia", DownloadHandler(activity))
        register("vshow://navigationItems", NavigationItemsHandler())
    }

    /**
     * 实际执行 handler 并把响应回写到 WebView。
     *
     * @param container 透传给 handler 的 Activity；可能为 null。
     */
    private fun doHandle(
        handler: JSBridgeHandler,
        container: Activity?,
        params: JSONObject,
        callbackId: String?,
        webView: WebView
    ) {
        try {
            // Logging is wrapped so that a failure in WLog, or while rendering params, cannot stop
            // the handler from running.
            WLog.d(
                TAG,
                "[JSBridge][request] handler=${handler.javaClass.simpleName}, callbackId=$callbackId, params=$params"
            )
        } catch (_: Exception) {
        }
        // The handler may invoke this callback more than once, and each invocation builds a
        // separate reply under the same callbackId.
        handler.handle(container, params) { result ->
            // 如果有 callbackId，则回调给 JS
            if (callbackId != null) {
                // Example: callbackId "cb1" and result {"code":"0"} from a handler whose keepAlive
                // is "1" produce
                // window._handleNativeCallback({"callbackId":"cb1","result":{"code":"0"},"keepAlive":"1"});,
                // with the JSON text used directly as a JavaScript object literal.
                val callback = JSONObject().apply {
                    put("callbackId", callbackId)
                    put("result", result)
                    put("keepAlive", handler.getKeepAlive())
                }
                val js = "window._handleNativeCallback($callback);"

                try {
                    WLog.d(
                        TAG,
                        "[JSBridge][response] handler=${handler.javaClass.simpleName}, callbackId=$callbackId, result=$callback"
                    )
                } catch (_: Exception) {
                }

                // 切换回主线程
                webView.post {
                    // evaluateJavascript must run on the WebView's UI thread, while
                    // JavascriptInterface calls, and so any synchronous handler reply, arrive on a
                    // background thread; the post moves the call to the UI thread.
                    webView.evaluateJavascript(js, null)
                }
            }
        }
    }

    private fun register(path: String, handler: JSBridgeHandler) {
        handlers[path] = handler
    }

    companion object {
        private const val TAG = "JSBridgeHandler"
    }
}
