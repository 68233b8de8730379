/*
 * Opens `AudioSelectActivity` for the web page and returns the chosen audio path. The constructor
 * registers an activity-result launcher on a Fragment or an AppCompatActivity. `handle` stores the
 * page's callback and launches the picker. `handleResult` later answers that stored callback once
 * and clears it.
 */
package com.dortefen.vshow.ui.feature.web.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dortefen.vshow.ui.feature.web.bridge.JSBridgeHandler
import com.dortefen.vshow.ui.magic.audio.AudioSelectActivity
import org.json.JSONArray
import org.json.JSONObject

class JSGetAudioHandler : JSBridgeHandler {
    companion object {
        private const val MAX_LENGTH = "maxLength"
    }

    /**
     * This holds only one pending reply; calling `handle` again before a result arrives replaces
     * it, and the earlier page request is never answered.
     */
    private var lastCallback: ((JSONObject) -> Unit)? = null

    // 用于获取 Context 的工厂方法
    private val contextProvider: () -> Context

    // 启动音频选择
    private var audioSelectLauncher: ActivityResultLauncher<Intent>? = null

    // 构造函数，兼容 Activity 和 Fragment
    constructor(fragment: Fragment) {
        contextProvider = { fragment.requireContext() }
        // AndroidX requires this registration before the fragment is started, so the handler must
        // be built early in the host's lifecycle.
        audioSelectLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> handleResult(result) }
    }

    /**
     * A plain Activity that is not an AppCompatActivity fails the cast below with
     * `ClassCastException`.
     */
    constructor(activity: Activity) {
        contextProvider = { activity }
        // Activity 必须是 AppCompatActivity 才能使用新 API
        audioSelectLauncher = (activity as AppCompatActivity).registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> handleResult(result) }
    }

    private fun handleResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing `RESULT_LIST` extra is treated as an empty selection, and success is still
            // reported.
            val resultAudioPath = result.data?.getStringArrayListExtra("RESULT_LIST") ?: emptyList()
            lastCallback?.invoke(generateSuccessResult(resultAudioPath))
        } else {
            lastCallback?.invoke(generateErrorResult("Audio selection canceled"))
        }
        lastCallback = null
    }

    override fun handle(
        container: Activity?,
        params: JSONObject,
        callback: (JSONObject) -> Unit
    ) {
        // 参数验证
        val maxLength = if (params.has(MAX_LENGTH)) {
            try {
                params.getString(MAX_LENGTH).toInt()
            } catch (_: NumberFormatException) {
                callback(generateErrorResult("maxLength must be a valid number"))
                return
            }
        } else 1

        lastCallback = callback

        // The context is fetched only now, so a detached fragment makes `requireContext` throw
        // here.
        val intent = Intent(contextProvider(), AudioSelectActivity::class.java)
        intent.putExtra("MAX_COUNT", maxLength)
        audioSelectLauncher?.launch(intent)
    }


    private fun generateErrorResult(message: String): JSONObject {
        return JSONObject().apply {
            put("code", "-1")
            put("message", "Error: $message")
            // Here `data` is the string "[]", not a JSON array.
            put("data", JSONArray().toString())
        }
    }

    private fun generateSuccessResult(images: List<String>): JSONObject {
        return JSONObject().apply {
            put("code", "0")
            put("message", "success")
            // 这个接口返回的Json转成字符串
            val data =
                if (images.isNotEmpty()) images.first().toString() else JSONArray().toString()
            put("data", data)
        }
    }
}
