/*
 * Answers a page's login request based on the kind of host activity and reports the outcome as
 * JSON from loginResult. A LoginRequestHost runs its own login flow. Another ComponentActivity
 * starts the login screen and waits for its result. Any other activity opens GatewayLoginActivity
 * and reports failure at once, and a missing activity reports failure.
 */
package com.dortefen.vshow.ui.feature.web.handler

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.dortefen.vshow.ui.new_ui.login.GatewayLoginActivity
import com.dortefen.vshow.ui.feature.web.bridge.JSBridgeHandler
import com.dortefen.vshow.ui.new_ui.login.LoginNavigator
import com.dortefen.vshow.ui.new_ui.login.LoginRequestHost
import org.json.JSONObject

/**
 * JS 端 web 登录逻辑 事件捕捉
 */
class LoginHandler : JSBridgeHandler {

    /**
     *  事件捕捉 web 登录逻辑
     */
    override fun handle(
        container: Activity?,
        params: JSONObject,
        callback: (JSONObject) -> Unit
    ) {
        // Order matters: an activity that is both a LoginRequestHost and a ComponentActivity takes
        // the first branch.
        when (container) {
            is LoginRequestHost -> {
                container.requestLogin { loggedIn, message ->
                    callback(loginResult(loggedIn, message))
                }
            }

            is ComponentActivity -> {
                // Registered through the registry without a lifecycle owner, because the host is
                // already resumed when the page asks; the entry is dropped once the result is in.
                var launcher: ActivityResultLauncher<Intent>? = null
                // The nanoTime suffix gives each request its own registry key, so overlapping
                // requests keep separate callbacks; success means RESULT_OK, and a failure message
                // comes from the EXTRA_LOGIN_ERROR extra.
                launcher = container.activityResultRegistry.register(
                    "vshow_login_${System.nanoTime()}",
                    ActivityResultContracts.StartActivityForResult()
                ) { result ->
                    launcher?.unregister()
                    callback(loginResult(result.resultCode == Activity.RESULT_OK, result.data?.getStringExtra(LoginNavigator.EXTRA_LOGIN_ERROR)))
                }
                launcher.launch(LoginNavigator.buildLoginIntent(container))
            }

            null -> callback(loginResult(false, "need login"))
            else -> {
                container.startActivity(Intent(container, GatewayLoginActivity::class.java))
                callback(loginResult(false, "need login"))
            }
        }
    }

    /**
     * A null message falls back to "ok" or "need login", e.g. loginResult(true, null) gives
     * {"code":"0","message":"ok","data":{}}.
     */
    private fun loginResult(success: Boolean, message: String?): JSONObject {
        return JSONObject(
            mapOf(
                "code" to if (success) "0" else "-1",
                "message" to (message ?: if (success) "ok" else "need login"),
                "data" to JSONObject()
            )
        )
    }
}
