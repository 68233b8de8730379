/*
 * Lets the web page ask its host screen to retry loading. The container injected through the
 * constructor is checked first, against six known screen types. The Activity passed to `handle` is
 * tried only if that fails, and only for two Activity types. When something matches, its
 * `handleRetry` runs and a success JSON is sent back. Otherwise the page gets an error JSON.
 * Replies go straight to the callback, with no thread switch.
 */
package com.dortefen.vshow.ui.feature.web.handler

import android.app.Activity
import com.dortefen.vshow.ui.feature.web.DarkProtocolHybridActivity
import com.dortefen.vshow.ui.feature.web.GuideWebActivity
import com.dortefen.vshow.ui.feature.web.H5Fragment
import com.dortefen.vshow.ui.feature.web.ProtocolHybridActivity
import com.dortefen.vshow.ui.feature.web.bridge.JSBridgeHandler
import com.dortefen.vshow.ui.new_ui.home.fragment.main.MainFragment
import com.dortefen.vshow.ui.new_ui.home.fragment.material.MaterialFragment
import org.json.JSONObject

/**
 * 回调 h5 重试的组件
 */
class WebRetryHandler(private val inputContainer: Any? = null) : JSBridgeHandler {
    /**
     * The injected container takes priority over the Activity passed in. The Activity is only
     * checked when the injected one is none of the known types.
     */
    override fun handle(container: Activity?, params: JSONObject, callback: (JSONObject) -> Unit) {
         // 优先使用注入的容器
         if (inputContainer is MainFragment) {
             // The success reply is sent only after `handleRetry` returns, so an exception thrown
             // there leaves the page with no reply.
             inputContainer.handleRetry()
             callback(generateSuccessResult())
         } else if (inputContainer is GuideWebActivity) {
             inputContainer.handleRetry()
             callback(generateSuccessResult())
         } else if (inputContainer is DarkProtocolHybridActivity) {
             inputContainer.handleRetry()
             callback(generateSuccessResult())
         } else if (inputContainer is MaterialFragment) {
             inputContainer.handleRetry()
             callback(generateSuccessResult())
         } else if (inputContainer is H5Fragment) {
             inputContainer.handleRetry()
             callback(generateSuccessResult())
         } else if (inputContainer is ProtocolHybridActivity) {
             inputContainer.handleRetry()
             callback(generateSuccessResult())
         } else {
             // 兼容传入 Activity 的情况
             if (container is GuideWebActivity) {
                 container.handleRetry()
                 callback(generateSuccessResult())
             } else if (container is DarkProtocolHybridActivity) {
                 container.handleRetry()
                 callback(generateSuccessResult())
             } else {
                 // Any other screen type, or a null container, ends here.
                 callback(generateErrorResult("不支持的容器类型"))
             }
         }
     }

    /**
     * Unlike the other handlers' error builders, this message carries no "Error:" prefix; `code`
     * is the string "-1", not a number.
     */
    private fun generateErrorResult(error: String): JSONObject {
        return JSONObject().apply {
            put("code", "-1")
            put("message", error)
        }
    }

    private fun generateSuccessResult(): JSONObject {
        return JSONObject().apply {
            put("code", "0")
            put("message", "success")
        }
    }
}
