/*
 * Lets web page scripts pick images, audio or videos through a native picker screen and returns
 * the picks as JSON to a bridge callback. A call to handle first makes sure the AI privacy policy
 * has been accepted, showing a blocking popup if not. Then process stores the callback and media
 * type and launches the matching picker activity. The launcher registered in the constructor
 * delivers the outcome to handleResult, which builds a success or cancel object from the stored
 * type and callback. Only one request can be pending at a time, because that state lives in single
 * fields.
 */
package com.dortefen.vshow.ui.feature.web.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dortefen.vshow.app.data.model.PermissionNotice
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.ui.feature.web.bridge.JSBridgeHandler
import com.dortefen.vshow.ui.magic.audio.AudioSelectActivity
import com.dortefen.vshow.ui.magic.image.ImageSelectActivity
import com.dortefen.vshow.ui.magic.video.VideoSelectActivity
import com.dortefen.vshow.ui.magic.video.data.model.VideoWithThumbnail
import com.dortefen.vshow.ui.new_ui.pop.PermissionNoticePop
import org.json.JSONArray
import org.json.JSONObject
import com.lxj.xpopup.XPopup

/**
 * H5选择照片，视频，音乐
 */
class MediaHandler : JSBridgeHandler {
    /**
     * Keys read from the request params and from the picker's result intent.
     */
    companion object {
        private const val MEDIA_TYPE = "mediaType"
        private const val MEDIA_MIN = "mediaMin"
        private const val MEDIA_MAX = "mediaMax"
        private const val RESULT_LIST = "RESULT_LIST"
    }

    enum class MediaType(val key: String) {
        Video("video"),
        Image("image"),
        Audio("audio");

        companion object {
            /**
             * Returns null for any key that is not one of the three listed, so callers treat
             * unknown types as invalid.
             */
            fun fromKey(key: String): MediaType? {
                return entries.firstOrNull { it.key == key }
            }
        }
    }

    /**
     * Resolved only when an intent is built, so a fragment's context is looked up at launch time
     * rather than at construction.
     */
    private val contextProvider: () -> Context

    /**
     * The activity must be an AppCompatActivity or the cast throws; registering for results must
     * happen before the activity is started, so this handler has to be built early.
     */
    constructor(activity: Activity) {
        contextProvider = { activity }
        launcher = (activity as AppCompatActivity).registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> handleResult(result) }
    }

    constructor(fragment: Fragment) {
        contextProvider = { fragment.requireContext() }
        launcher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> handleResult(result) }
    }

    /**
     * Runs action at once if the policy flag is already set, otherwise only after the user agrees
     * in the popup, which also stores the flag.
     */
    private fun checkHasAIPrivacyPolicy(container: Activity, action: () -> Unit) {
        if (DataStore.hasAgreeAIPrivacyPolicy) {
            action.invoke()
        } else {
            val pop = PermissionNoticePop(
                container,
                PermissionNotice.AIPrivacyPolicy.titleResId,
                PermissionNotice.AIPrivacyPolicy.contentResId,
                {
                    DataStore.hasAgreeAIPrivacyPolicy = true
                    action.invoke()
                }
            )

            // The popup cannot be dismissed by back, outside touch or drag, so the only way to
            // continue is to agree.
            XPopup.Builder(container).isDestroyOnDismiss(true)
                .enableDrag(false).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false).moveUpToKeyboard(true)
                .isViewMode(false).asCustom(pop)
                .show()
        }
    }

    private var launcher: ActivityResultLauncher<Intent>? = null
    /**
     * Holds the pending request's callback until handleResult consumes it; a second request before
     * the first returns overwrites it.
     */
    private var lastCallback: ((JSONObject) -> Unit)? = null
    private var currentMediaType = ""

    /**
     * Any non-OK result, including a system back, is reported as a cancel with code -2.
     */
    private fun handleResult(result: ActivityResult) {
        if(result.resultCode == Activity.RESULT_OK) {
            val mediaType = MediaType.fromKey(currentMediaType)
            when(mediaType) {
                MediaType.Image -> {
                    val mediaList = result.data?.getStringArrayListExtra(RESULT_LIST) ?: emptyList()
                    lastCallback?.invoke(generateSuccessResult(mediaList))
                }
                MediaType.Audio -> {
                    val mediaList = result.data?.getStringArrayListExtra(RESULT_LIST) ?: emptyList()
                    lastCallback?.invoke(generateSuccessResult(mediaList))
                }
                MediaType.Video -> {
                    // Videos come back as parcelables so each can carry its thumbnail and
                    // duration.
                    val mediaList = result.data?.getParcelableArrayListExtra<VideoWithThumbnail>(RESULT_LIST) ?: emptyList()
                    lastCallback?.invoke(generateSuccessResultWithThumbnail(mediaList))
                }
                else -> {
                    //do nothing
                }
            }
        } else {
            lastCallback?.invoke(generateCancelResult())
        }
        // Cleared so the callback is invoked at most once per launch; for an unrecognised stored
        // type it is cleared without being called.
        lastCallback = null
    }

    /**
     * When container is null nothing runs and the callback is never invoked.
     */
    override fun handle(
        container: Activity?,
        params: JSONObject,
        callback: (JSONObject) -> Unit
    ) {
        container?.let {
            checkHasAIPrivacyPolicy(container) {
                process(callback, params)
            }
        }
    }

    private fun process(
        callback: (JSONObject) -> Unit,
        params: JSONObject
    ) {
        try {
            lastCallback = callback
            // getString and getInt throw if the key is missing or has the wrong type, which the
            // catch below turns into an error result.
            currentMediaType = params.getString(MEDIA_TYPE)
            // Both counts default to 1, so a request with no limits selects exactly one item.
            val min = if(params.has(MEDIA_MIN)) {
                params.getInt(MEDIA_MIN)
            } else {
                1
            }
            val max = if(params.has(MEDIA_MAX)) {
                params.getInt(MEDIA_MAX)
            } else {
                1
            }
            // An unknown type gives a null class, and the elvis branch then answers with an error
            // instead of launching.
            val activityClass = when(MediaType.fromKey(params.getString(MEDIA_TYPE))) {
                MediaType.Audio -> {
                    AudioSelectActivity::class.java
                }
                MediaType.Image -> {
                    ImageSelectActivity::class.java
                }
                MediaType.Video -> {
                    VideoSelectActivity::class.java
                }
                else -> null
            }
            activityClass?.let {
                val intent = Intent(contextProvider.invoke(), activityClass)
                intent.putExtra("MAX_COUNT", max)
                intent.putExtra("MIN_COUNT", min)
                // Only video pickers are asked for thumbnails, matching the parcelable list read
                // back in handleResult.
                if(MediaType.fromKey(params.getString(MEDIA_TYPE)) == MediaType.Video) {
                    intent.putExtra("NEED_THUMBNAIL", true)
                }
                launcher?.launch(intent)
            } ?: callback(generateErrorResult("参数异常"))
        } catch (e: Exception) {
            e.printStackTrace()
            callback(generateErrorResult("参数异常"))
        }
    }

    /**
     * Success uses code 0 and wraps the paths in a JSON array, e.g. two picks give data ["a","b"].
     */
    private fun generateSuccessResult(medias: List<String>): JSONObject {
        val result = JSONObject()
        result.put("code", "0")
        result.put("message", "success")
        val media = JSONArray(medias)
        result.put("data", media)
        return result
    }

    /**
     * Each video becomes an object with videoUrl, thumbnailUrl and duration, in the order the
     * picker returned them.
     */
    private fun generateSuccessResultWithThumbnail(
        results: List<VideoWithThumbnail>
    ): JSONObject {
        val result = JSONObject()
        result.put("code", "0")
        result.put("message", "success")
        val videoArray = JSONArray()
        results.forEach { videoWithThumbnail ->
            val videoObject = JSONObject()
            videoObject.put("videoUrl", videoWithThumbnail.videoUrl)
            videoObject.put("thumbnailUrl", videoWithThumbnail.thumbnailUrl)
            videoObject.put("duration", videoWithThumbnail.duration)
            videoArray.put(videoObject)
        }
        result.put("data", videoArray)
        return result
    }

    /**
     * Errors use code -1 and prefix the message with Error:, while data holds the text of an empty
     * array.
     */
    private fun generateErrorResult(message: String): JSONObject {
        val errorResult = JSONObject()
        errorResult.put("code", "-1")
        errorResult.put("message", "Error: $message")
        errorResult.put("data", JSONArray().toString())
        return errorResult
    }

    /**
     * Same shape as the error result but with code -2, letting the page tell a user cancel from a
     * bad request.
     */
    private fun generateCancelResult(): JSONObject {
        val errorResult = JSONObject()
        errorResult.put("code", "-2")
        errorResult.put("message", "用户取消")
        errorResult.put("data", JSONArray().toString())
        return errorResult
    }
}
