/*
 * Serves the audioRecord bridge call by opening a recording popup on the host Activity and sending
 * each success or error the popup reports back through the most recent bridge callback. When the
 * popup asks for permission, it first shows a notice, and the notice's confirm action launches the
 * multiple-permission request registered at construction. handleResult then decides from the
 * grants whether to show a denied notice, whose confirm action calls launchAppPermissions. The
 * Fragment and Activity constructors differ only in how they reach the Activity and where they
 * register the launcher.
 */
package com.dortefen.vshow.ui.feature.web.handler

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.model.PermissionNotice
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.extension.audioRecorderPermissions
import com.dortefen.vshow.app.extension.shouldShowRationale
import com.dortefen.vshow.app.extension.judgeAudioRecorder
import com.dortefen.vshow.app.extension.launchAppPermissions
import com.dortefen.vshow.ui.feature.web.bridge.JSBridgeHandler
import com.dortefen.vshow.ui.new_ui.pop.AudioRecordPop
import com.dortefen.vshow.ui.new_ui.pop.PermissionNoticePop
import org.json.JSONObject
import com.lxj.xpopup.XPopup

class AudioRecordHandler : JSBridgeHandler {

    constructor(fragment: Fragment) {
        // Resolved on each use rather than now, because the fragment may not yet be attached to an
        // Activity when the router builds handlers.
        contextProvider = { fragment.requireActivity() }
        this.requestPermissionsLauncher =
            fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                handleResult(it)
            }
    }

    constructor(activity: Activity) {
        contextProvider = { activity }

        // The cast requires the host to be an AppCompatActivity; any other Activity throws
        // ClassCastException here.
        this.requestPermissionsLauncher =
            (activity as AppCompatActivity).registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                handleResult(it)
            }
    }

    private val contextProvider: () -> Activity

    /**
     * Holds only the callback from the latest handle call; results from a popup opened earlier
     * also go to this newest callback, because the popup lambdas read the field when they run.
     */
    private var lastCallback: ((JSONObject) -> Unit)? = null

    private val requestPermissionsLauncher: ActivityResultLauncher<Array<String>>?

    private fun generateErrorResult(message: String): JSONObject =
        JSONObject().apply {
            // Codes are strings: "-1" for failure and "0" for success. For example, error
            // "timeout" becomes {"code":"-1","message":"Error: timeout"}.
            put("code", "-1")
            put("message", "Error: $message")
        }

    private fun generateSuccessResult(audio: String): JSONObject {
        return JSONObject().apply {
            put("code", "0")
            put("data", audio)
            put("message", "success")
        }
    }

    private fun handleResult(resultsMap: Map<String, Boolean>) {
        // The denied notice appears only when judgeAudioRecorder is false for the returned grants
        // and the Activity reports no rationale to show; the JS callback is not invoked here in
        // either case.
        val shouldShowUI = !resultsMap.judgeAudioRecorder() && !contextProvider().shouldShowRationale

        if (shouldShowUI) {
            showPermissionDeniedNotice(contextProvider())
        }
    }

    /**
     * The router sends this as the keepAlive field of every reply from this handler.
     */
    override fun getKeepAlive(): String =
        "1"

    override fun handle(container: Activity?, params: JSONObject, callback: (JSONObject) -> Unit) {
        lastCallback = callback
        // With a null container, no popup opens and the stored callback is never answered.
        container?.let { showAudioRecordPop(it) }
    }

    private fun showAudioRecordPop(context: Activity) {
        XPopup.Builder(context)
            .hasStatusBarShadow(true)
            .isDarkTheme(false)
            .apply {
                // Neither an outside touch nor the Back key can close this popup.
                dismissOnTouchOutside(false)
                dismissOnBackPressed(false)
                isCenterHorizontal(true)
            }
            .asCustom(
                AudioRecordPop(
                    context,
                    onSuccess = { audio ->
                        lastCallback?.invoke(generateSuccessResult(audio))
                    },
                    onError = { error ->
                        (context as? VShowActivity<*>)?.showMessage(error)
                        lastCallback?.invoke(generateErrorResult(error))
                    },
                    checkPermission = {
                        showRequestAudioRecordPop(context)
                    },
                    referenceText = "")
            ).show()
    }

    /**
     * 无权限
     */
    private fun showPermissionDeniedNotice(context: Activity) {
        XPopup.Builder(context)
            .hasStatusBarShadow(true)
            .isDarkTheme(false)
            .apply {
                dismissOnTouchOutside(false)
                dismissOnBackPressed(false)
                isCenterHorizontal(true)
            }
            .asCustom(
                PermissionNoticePop(
                    context,
                    PermissionNotice.Denied.titleResId,
                    PermissionNotice.Denied.contentResId,
                    {
                        context.launchAppPermissions()
                    }
                )
            ).show()
    }

    /**
     * 请求录音权限
     */
    private fun showRequestAudioRecordPop(context: Activity) {
        XPopup.Builder(context)
            .hasStatusBarShadow(true)
            .isDarkTheme(false)
            .apply {
                dismissOnTouchOutside(false)
                dismissOnBackPressed(false)
                isCenterHorizontal(true)
            }.asCustom(
                PermissionNoticePop(
                    context,
                    PermissionNotice.AudioRecord.titleResId,
                    PermissionNotice.AudioRecord.contentResId,
                    {
                        // The flag is written before the launch, so it stays set even if the user
                        // then denies the request.
                        DataStore.requestAudioRecorderPermission = true
                        requestPermissionsLauncher?.launch(audioRecorderPermissions)
                    }
                )
            ).show()
    }
}
