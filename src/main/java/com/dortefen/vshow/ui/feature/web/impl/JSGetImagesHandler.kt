/*
 * Opens `ImageSelectActivity` for the web page and returns the chosen image paths as a JSON array.
 * The constructor registers an activity-result launcher on a Fragment or an AppCompatActivity.
 * `handle` validates `maxLength`, stores the callback and launches the picker. `handleResult`
 * answers that stored callback once and then clears it.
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
import com.dortefen.vshow.ui.magic.image.ImageSelectActivity
import org.json.JSONArray
import org.json.JSONObject

/*****************************************************************
1. 结束返回的数据，例如：
 {
    "code" : '0', // 成功
    "message" : "success", // 文案
    "data" : ['/data/data/a/cache/b.png', '/data/data/a/cache/c.png']
 }

 {
    "code" : '-1', // 失败
    "message" : "Error: Image selection canceled", // 文案
    "data" :[]
 }

2. 入参
{
  success: (res: any) => 
  maxLength: "1" // 最大能选择几个图片    
}
*****************************************************************/

class JSGetImagesHandler : JSBridgeHandler {
    companion object {
        private const val MAX_LENGTH = "maxLength"
    }

    // 最后一个回调
    private var lastCallback: ((JSONObject) -> Unit)? = null

    // 用于获取 Context 的工厂方法
    private val contextProvider: () -> Context

    // 启动图片选择的 ActivityResultLauncher
    private var imageSelectLauncher: ActivityResultLauncher<Intent>? = null

    // 构造函数，兼容 Activity 和 Fragment
    constructor(fragment: Fragment) {
        // `requireContext` runs lazily on each `handle`, so it throws if the fragment is detached
        // at that moment.
        contextProvider = { fragment.requireContext() }
        imageSelectLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> handleResult(result) }
    }

    /**
     * The cast below throws `ClassCastException` unless the Activity is an AppCompatActivity.
     */
    constructor(activity: Activity) {
        contextProvider = { activity }
        // Activity 必须是 AppCompatActivity 才能使用新 API
        imageSelectLauncher = (activity as AppCompatActivity).registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> handleResult(result) }
    }

    /**
     * Any result code other than `RESULT_OK`, including back-press cancel, produces the "Image
     * selection canceled" error.
     */
    private fun handleResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val resultImages = result.data?.getStringArrayListExtra("RESULT_LIST") ?: emptyList()
            lastCallback?.invoke(generateSuccessResult(resultImages))
        } else {
            lastCallback?.invoke(generateErrorResult("Image selection canceled"))
        }
        // Clearing the callback here means a later stray result cannot answer an old request
        // twice.
        lastCallback = null
    }

    override fun handle(
        container: Activity?,
        params: JSONObject,
        callback: (JSONObject) -> Unit
    ) {
        // 参数验证
        if (!params.has(MAX_LENGTH)) {
            callback(generateErrorResult("maxLength is null"))
            return
        }
        val maxLength = try {
            // `getString` also turns numbers into text, so 2 and "2" both give 2, while 1.5
            // becomes "1.5" and fails `toInt`.
            params.getString(MAX_LENGTH).toInt()
        } catch (_: NumberFormatException) {
            callback(generateErrorResult("maxLength must be a valid number"))
            return
        }

        // A second request made before the picker returns overwrites this, and the first page
        // callback is dropped.
        lastCallback = callback

        val intent = Intent(contextProvider(), ImageSelectActivity::class.java)
        intent.putExtra("MAX_COUNT", maxLength)
        // The launcher is always set by both constructors, so the null-safe call only guards the
        // declared type.
        imageSelectLauncher?.launch(intent)
    }


    private fun generateErrorResult(message: String): JSONObject {
        return JSONObject().apply {
            put("code", "-1")
            put("message", "Error: $message")
            // Here `data` is a real empty JSON array, as in the format at the top of the file.
            put("data", JSONArray())
        }
    }

    private fun generateSuccessResult(images: List<String>): JSONObject {
        return JSONObject().apply {
            put("code", "0")
            put("message", "success")
            // All selected paths are kept in order; for example, two paths give a two-element
            // array, and an empty selection gives [].
            put("data", JSONArray(images))
        }
    }
}
