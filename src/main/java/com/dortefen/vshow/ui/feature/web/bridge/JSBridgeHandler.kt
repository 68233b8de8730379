/*
 * Contract for native actions the page can call: handle receives params and a callback for the
 * result, and getKeepAlive supplies the flag sent with each reply.
 */
package com.dortefen.vshow.ui.feature.web.bridge

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

interface JSBridgeHandler {
    @Throws(JSONException::class)
    fun handle(container: Activity?, params: JSONObject, callback: (JSONObject) -> Unit)
    /**
     * 回调给 JS 的 keepAlive 标记，默认 "0"
     */
    fun getKeepAlive():String{
        return "0"
    }

    /**
     *  在 主线程中回调
     */
    fun callBackOnMainThread(action: () -> Unit) {
        // Each call launches a new coroutine on the main dispatcher, and no reference to that
        // scope is kept to cancel it.
        CoroutineScope(Dispatchers.Main).launch {
            action.invoke()
        }
    }
}
