/*
 * Lets a web page ask the user to pick videos and get the chosen items back as JSON. Each
 * constructor registers an activity-result launcher for its host. handle checks the "maxLength"
 * parameter, stores the page's callback and starts VideoSelectActivity with that limit.
 * handleResult turns the returned list or a cancel into a result object, sends it to the stored
 * callback and then clears it. Only one callback is held, so a second request made before the
 * first result arrives replaces the earlier callback.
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
import com.dortefen.vshow.ui.magic.video.VideoSelectActivity
import org.json.JSONArray
import org.json.JSONObject

class JSGetVideoHandler private constructor(private val contextProvider: () -> Context) : JSBridgeHandler {

    /**
     * Set by either constructor; it is null only if registration did not run, in which case handle
     * does not start anything.
     */
    private var imageSelectLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Callback of the request now waiting for a result; handleResult clears it after one delivery.
     */
    private var lastCallback: ((JSONObject) -> Unit)? = null

    constructor(fragment: Fragment) : this(contextProvider = { fragment.requireContext() }) {
        imageSelectLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleResult(result)
        }
    }

    constructor(activity: Activity) : this(contextProvider = { activity }) {
        // The host must be an AppCompatActivity; any other Activity makes this cast throw.
        imageSelectLauncher = (activity as AppCompatActivity).registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleResult(result)
        }
    }

    override fun handle(container: Activity?, params: JSONObject, callback: (JSONObject) -> Unit) {
        if (params.has(MAX_LENGTH).not()) {
            callback(generateErrorResult("maxLength is null"))
            return
        }

        val maxLength = try {
            // The value is read as a string and parsed, so "3" gives a limit of 3 while "abc"
            // throws and is reported as an error.
            params.getString(MAX_LENGTH).toInt()
        } catch (e: NumberFormatException) {
            callback(generateErrorResult("maxLength must be a valid number"))
            return
        }

        lastCallback = callback
        val intent = Intent(contextProvider.invoke(), VideoSelectActivity::class.java)
        intent.putExtra("MAX_COUNT", maxLength)
        imageSelectLauncher?.launch(intent)
    }

    private fun handleResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A successful result without the list extra still reports success, with an empty data
            // array.
            val data = result.data?.getStringArrayListExtra("RESULT_LIST") ?: emptyList()
            lastCallback?.invoke(generateSuccessResult(data))
        } else {
            lastCallback?.invoke(generateErrorResult("Video selection canceled"))
        }
        lastCallback = null
    }

    // 生成错误结果
    private fun generateErrorResult(message: String): JSONObject {
        // Error results use the string code "-1", prefix the message with "Error: " and always
        // carry an empty data array.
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

    companion object {
        private const val MAX_LENGTH = "maxLength"
    }

}
