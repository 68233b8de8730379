/*
 * Forwards a tracking event from the web page to the app's `track` extension on the container
 * Activity. `handle` reads `eventId` and a `params` object and flattens the params into string
 * values. It then replies to the page through the callback, wrapped in `callBackOnMainThread`,
 * with a success JSON or an error JSON.
 */
package com.dortefen.vshow.ui.feature.web.handler

import android.app.Activity
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.ui.feature.web.bridge.JSBridgeHandler
import org.json.JSONObject
import java.util.UUID

class WMDATrackHandler : JSBridgeHandler {
    
    override fun handle(container: Activity?, params: JSONObject, callback: (JSONObject) -> Unit) {
        try {
            // A missing key throws `JSONException` and a non-numeric `eventId` fails at `toLong`;
            // both are caught below, so `"eventId":"abc"` yields the "参数异常" error reply.
            val eventId = params.getString("eventId")
            val paramsObject = params.getJSONObject("params")
            
            // 转换为 Map
            val trackParams = jsonObjectToMap(paramsObject)
            
            // 调用打点
            val jobId = UUID.randomUUID().toString()
            
            // One random UUID fills both `TrackParams` fields; with a null container nothing is
            // tracked, yet success is still reported.
            container?.track(eventId.toLong(), TrackParams(jobId,  jobId), trackParams)

            callBackOnMainThread { callback(generateSuccessResult()) }
        } catch (e: Exception) {
            e.printStackTrace()
            callBackOnMainThread { callback(generateErrorResult("参数异常")) }
        }
    }

    private fun jsonObjectToMap(jsonObject: JSONObject): Map<String, String> {
        val map = mutableMapOf<String, String>()
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Each value is stored as its text, so 1 becomes "1" and a nested object becomes its
            // JSON string.
            map[key] = jsonObject.get(key).toString()
        }
        return map
    }

    private fun generateErrorResult(errorMsg: String): JSONObject {
        return JSONObject().apply {
            put("code", "-1")
            put("message", "Error: $errorMsg")
        }
    }

    private fun generateSuccessResult(): JSONObject {
        return JSONObject().apply {
            put("code", "0")
            put("message", "success")
        }
    }
}
