/*
 * Closes the hosting Activity at the page's request; a null container is ignored, and the callback
 * is never called.
 */
package com.dortefen.vshow.ui.feature.web.impl

import android.app.Activity
import com.dortefen.vshow.ui.feature.web.bridge.JSBridgeHandler
import org.json.JSONObject

/**
 * 关闭 h5 页面
 */
class JSFinishHandler : JSBridgeHandler {
    override fun handle(container: Activity?, params: JSONObject, callback: (JSONObject) -> Unit) {
        container?.finish()
    }
}
