/*
 * Takes a web page's submission for a template app and opens the AI task submit screen with it,
 * either as a full-screen Activity or as a bottom sheet. The page's name, description and argument
 * string are bundled into AiSseParams and passed along with the make type.
 */
package com.dortefen.vshow.ui.feature.web.handler

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.dortefen.vshow.ui.feature.web.bridge.JSBridgeHandler
import com.dortefen.vshow.ui.new_ui.ai.submit.AiTaskSubmitActivity
import com.dortefen.vshow.ui.new_ui.fragment.AiTaskSubmitBottomSheetFragment
import com.dortefen.vshow.ui.new_ui.sse.model.AiSseParams
import org.json.JSONObject

/**
 * Web提交数据给模板应用 handler
 */
class TemplateAppSubmitHandler : JSBridgeHandler {

    companion object {
        // 接口上的参数名
        private const val SCHEME_TYPE = "makeType"
        private const val SCHEME_APP_NAME = "appName"
        private const val SCHEME_APP_DESC = "appDesc"
        private const val SCHEME_PARAMS = "params"
        private const val SCHEME_SHOW_TYPE = "showType"
    }

    /**
     * 处理模板应用提交事件
     */
    override fun handle(container: Activity?, params: JSONObject, callback: (JSONObject) -> Unit) {
        Log.e("TemplateAppSubmitHandler", "params : $params ")

        // Optional keys fall back to defaults: an empty name and description, make type "dify" and
        // show type "full".
        val appName = if (params.has(SCHEME_APP_NAME)) params.getString(SCHEME_APP_NAME) else ""
        val appDesc = if (params.has(SCHEME_APP_DESC)) params.getString(SCHEME_APP_DESC) else ""
        // 默认 dify
        val type = if (params.has(SCHEME_TYPE)) params.getString(SCHEME_TYPE) else "dify"
        // full(全屏，默认)，其他为半屏
        val showType = if (params.has(SCHEME_SHOW_TYPE)) params.getString(SCHEME_SHOW_TYPE) else "full"
        // The params key has no default. getString throws when it is absent, and this read happens
        // before the try block.
        val arguments = params.getString(SCHEME_PARAMS)

        try {
            if (container != null) {
                val sseParams = AiSseParams(appName, appDesc, arguments)
                // Only the exact string "full" opens the Activity. Any other value, such as "half"
                // or "FULL", takes the bottom sheet path.
                if (showType == "full") {
                    val intent = Intent(container, AiTaskSubmitActivity::class.java)
                    intent.putExtra("params", sseParams)
                    intent.putExtra("type", type)
                    container.startActivity(intent)
                } else {
                    val bottomSheet = AiTaskSubmitBottomSheetFragment.newInstance(sseParams, type) { }
                    // The bottom sheet is shown only on a FragmentActivity. For any other
                    // container, and for a null one, nothing opens but success is still returned.
                    if (container is FragmentActivity) {
                        bottomSheet.show(container.supportFragmentManager, "AiTaskSubmitBottomSheet")
                    }
                }
            }

            // 返回成功结果
            val successResult = generateSuccessResult()
            callback.invoke(successResult)
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions inside the try, such as a failing Activity start, are reported with the
            // fixed message "参数异常" rather than the exception text.
            callback.invoke(generateErrorResult("参数异常"))
        }
    }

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
    private fun generateSuccessResult(): JSONObject {
        return JSONObject().apply {
            put("code", "0")
            put("message", "success")
        }
    }
}
