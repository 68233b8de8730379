/*
 * Lets a web page check the notification permission and ask for it. The page sends a type of
 * "state" or "request". "state" reports whether notifications are enabled, while "request" either
 * reports true at once or hands the permission launcher to PushPermissionManager. Each constructor
 * registers the launcher, and a denial from it opens the notification settings screen. Unknown or
 * missing types come back as -1 error results.
 */
package com.dortefen.vshow.ui.feature.web.handler

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dortefen.vshow.app.push.PushPermissionManager
import com.dortefen.vshow.ui.feature.web.bridge.JSBridgeHandler
import org.json.JSONObject

class PushMsgHandler : JSBridgeHandler {
    companion object {
        // 接口上的参数名

        private const val SCHEME_TYPE = "type"
    }

    /**
     * registerForActivityResult must run before the fragment reaches STARTED, so this handler has
     * to be created during the fragment's setup. requireContext throws if the fragment is no
     * longer attached when the context is needed.
     */
    constructor(fragment: Fragment) {
        contextProvider = { fragment.requireContext() }
        launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (!granted) {
                PushPermissionManager.openNotificationSettings(fragment.requireContext())
            }
        }
    }

    constructor(activity: Activity) {
        contextProvider = { activity }
        // The Activity must be an AppCompatActivity, otherwise the cast throws ClassCastException.
        // The same registration timing rule applies here.
        launcher = (activity as AppCompatActivity).registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (!granted) {
                PushPermissionManager.openNotificationSettings(activity)
            }
        }
    }

    /**
     * The class has no primary constructor, so this null initializer runs before either
     * constructor body, and that body then replaces it with the registered launcher.
     */
    private var launcher: ActivityResultLauncher<String>? = null
    private val contextProvider: () -> Context

    /**
     * 生成错误结果
     */
    private fun generateErrorResult(errorMessage: String): JSONObject {
        return JSONObject().apply {
            put("code", "-1")
            put("message", "Error: $errorMessage")
        }
    }

    /**
     * 生成成功结果
     *
     */
    private fun generateSuccessResult(data: JSONObject): JSONObject {
        return JSONObject().apply {
            put("code", "0")
            put("message", "success")
            put("data", data)
        }
    }

    enum class PushMsgType(val key: String) {

        /**
         * 获取状态，数据：{"state":true}
         */
        State("state"),

        /**
         * 请求
         */
        Request("request");


        companion object {
            /**
             * Matching is exact and case-sensitive: "state" maps to State, while "State", an
             * unknown key or null yields null.
             */
            fun fromKey(key: String?): PushMsgType? {
                return entries.find { it.key == key }
            }
        }
    }

    override fun handle(container: Activity?, params: JSONObject, callback: (JSONObject) -> Unit) {
        try {
            // getString throws when "type" is absent. The catch below answers the page with an
            // error in that case.
            val type = params.getString(SCHEME_TYPE)
            val pushMsgType = PushMsgType.fromKey(type)
            when (pushMsgType) {
                PushMsgType.State -> {
                    val data = JSONObject()
                    data.put("state", PushPermissionManager.isNotificationEnabled())
                    callback.invoke(generateSuccessResult(data))
                }
                PushMsgType.Request -> {
                    // The calling Activity is preferred. The constructor's context is used only
                    // when the container is null.
                    val context = container ?: contextProvider()
                    if (PushPermissionManager.isNotificationEnabled()) {
                        val data = JSONObject()
                        data.put("state", true)
                        callback.invoke(generateSuccessResult(data))
                        return
                    }
                    // The lambda answers state true when PushPermissionManager invokes it. Once
                    // this call returns, the page is also answered with state false.
                    PushPermissionManager.requestOrOpenSettings(
                        context,
                        launcher,
                        {
                            val data = JSONObject()
                            data.put("state", true)
                            callback.invoke(generateSuccessResult(data))
                        }
                    )
                    val data = JSONObject()
                    data.put("state", false)
                    callback.invoke(generateSuccessResult(data))
                }
                null -> {
                    callBackOnMainThread {
                        callback.invoke(generateErrorResult("暂不支持该方法:[$type]"))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callBackOnMainThread {
                callback.invoke(generateErrorResult(e.message ?: e.toString()))
            }
        }
    }
}
