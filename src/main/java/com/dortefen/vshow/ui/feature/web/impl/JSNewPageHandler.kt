/*
 * Opens a new hybrid page from a web request that names a "destination" URL and an optional
 * "title". If the destination is missing, the callback receives an error object. Otherwise the
 * page is launched on the container and the callback is not invoked. When the container is null,
 * nothing happens.
 */
package com.dortefen.vshow.ui.feature.web.impl

import android.app.Activity
import com.dortefen.vshow.app.extension.launchHybridWithProtocolHasTitle
import com.dortefen.vshow.ui.feature.web.bridge.JSBridgeHandler
import org.json.JSONArray
import org.json.JSONObject

class JSNewPageHandler :
    JSBridgeHandler {
    override fun handle(container: Activity?, params: JSONObject, callback: (JSONObject) -> Unit) {
        if (!params.has("destination")) {
            callback(generateErrorResult("destination is null"))
            return
        }

        // A missing title becomes an empty string, so the launch call always gets a non-null
        // title.
        val title = if (params.has("title")) params.getString("title") else ""
        val destination = params.getString("destination")

        container?.launchHybridWithProtocolHasTitle(
            url = destination,
            title = title,
        )
    }

    // 生成错误结果
    private fun generateErrorResult(message: String): JSONObject {
        return JSONObject().apply {
            put("code", "-1")
            put("message", "Error: $message")
            put("data", JSONArray())
        }
    }

    // 生成成功结果
    private fun generateSuccessResult(images: List<String>): JSONObject {
        return JSONObject().apply {
            put("code", "0")
            put("message", "success")
            put("data", JSONArray(images))
        }
    }

}
