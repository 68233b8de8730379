/*
 * Logs the user out through Passport when the page asks, then reports success to the page; with no
 * host activity the request is ignored and no result is sent.
 */
package com.dortefen.vshow.ui.feature.web.handler

import android.app.Activity
import com.dortefen.vshow.app.sdk.Passport
import com.dortefen.vshow.ui.feature.web.bridge.JSBridgeHandler
import org.json.JSONArray
import org.json.JSONObject

/**
 * JS 端 登出场景识别 事件捕捉
 */
class LogoutHandler :JSBridgeHandler {
    /**
     *  错误构造
     */
    private fun generateErrorResult(errorMsg: String) = JSONObject().apply {
        put("code", "-1")
        put("message", "Error: $errorMsg")
        put("data", JSONArray())
    }

    /**
     *  事件捕捉 场景识别
     */
    override fun handle(
        container: Activity?,
        params: JSONObject,
        callback: (JSONObject) -> Unit
    ) = when (container) {
            null->{
            }
            else->{
                // Logout runs first, so the page is told of success only after Passport.logout
                // returns.
                Passport.logout()
                callBackOnMainThread {
                    callback(generateSuccessResult())
                }
            }
        }

    /**
     * 构造登出成功参数
     * @return JSONObject
     */
    private fun generateSuccessResult():JSONObject{
       return JSONObject().apply {
            put("code","0")
            put("message","success")
        }
    }
}
