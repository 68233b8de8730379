/*
 * Takes a page's request to save an image or video URL and hands it to the image or video download
 * manager. handle parses the request and stores its URL and type in fields, then downloadCheck
 * either downloads at once or, on the older-Android branch without write-storage permission, shows
 * a notice whose agree action launches the permission request registered in the constructor. That
 * request's result returns through onPermissionGranted, which downloads the stored request, or
 * onPermissionDenied, which shows a denial notice.
 */
package com.dortefen.vshow.ui.feature.web.handler

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dortefen.vshow.app.data.model.PermissionNotice
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.extension.hasWriteExternalStoragePermission
import com.dortefen.vshow.app.extension.belowAndroidQ
import com.dortefen.vshow.app.extension.launchAppPermissions
import com.dortefen.vshow.app.util.ImageDownloadManager
import com.dortefen.vshow.app.util.VideoDownloadManager
import com.dortefen.vshow.ui.feature.web.bridge.JSBridgeHandler
import com.dortefen.vshow.ui.new_ui.pop.PermissionNoticePop
import org.json.JSONObject
import com.lxj.xpopup.XPopup

/**
 * JS 端 web 保存 事件捕捉
 *
 */
class DownloadHandler : JSBridgeHandler {

    /**
     * Maps the page's downloadType string to a kind; keys match exactly, so "Image" or "audio"
     * make fromKey return null.
     */
    enum class DownloadType(val key: String) {
        Image("image"),
        Video("video");

        companion object {
            fun fromKey(key: String?): DownloadType? = DownloadType.entries.find { it.key == key }
        }
    }

    private var lastCallback: ((JSONObject) -> Unit)? = null
    private val contextProvider: () -> Activity
    /**
     * Set in the constructor because AndroidX accepts registerForActivityResult only before the
     * host is started, so the handler must be created early; its result lambda routes to
     * onPermissionGranted or onPermissionDenied.
     */
    private var requestPermissionsLauncher: ActivityResultLauncher<String>? = null

    constructor(activity: Activity) {
        contextProvider = { activity }
        this.requestPermissionsLauncher =
            (activity as AppCompatActivity).registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted ->
                if (isGranted) {
                    onPermissionGranted()
                } else {
                    onPermissionDenied()
                }
            }
    }

    constructor(fragment: Fragment) {
        // The activity is looked up only when a denial notice is shown; requireActivity throws if
        // the fragment is detached by then.
        contextProvider = { fragment.requireActivity() }
        this.requestPermissionsLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                onPermissionGranted()
            } else {
                onPermissionDenied()
            }
        }
    }

    /**
     * 入口
     */
    override fun handle(
        container: Activity?,
        params: JSONObject,
        callback: (JSONObject) -> Unit,
    ) {
        // A missing downloadType or url key makes getString throw, and an unknown type throws
        // IllegalArgumentException; both reach the catch, and the page gets
        // {"code":"-1","message":"Error: 参数异常"}.
        try {
            // 参数解析
            val downloadTypeString = params.getString("downloadType")
            // Kept in fields so a later permission grant can still download this request; each new
            // call overwrites them.
            downloadUrl = params.getString("url")
            val downloadType = DownloadType.fromKey(downloadTypeString)
                ?: throw IllegalArgumentException("参数异常")
            this.downloadType = downloadType
            // With a null container the fields are still set, but no download or prompt happens.
            when (downloadType) {
                DownloadType.Image -> container?.let { downloadCheck(it, DownloadType.Image) }
                DownloadType.Video -> container?.let { downloadCheck(it, DownloadType.Video) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callBackOnMainThread {
                callback(generateErrorResult("参数异常"))
            }
        }
    }

    override fun getKeepAlive(): String =
        "1"

    /**
     * 下载 根据版本进行适配和权限申请
     * @param container Activity
     * @param type 下载类型
     */
    private fun downloadCheck(container: Activity, type: DownloadType) {
        // On Q and above the download starts without a permission check; below it, a missing write
        // permission leads to a notice before any request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            realDownLoad(type)
        } else if (belowAndroidQ) {
            if (hasWriteExternalStoragePermission) {
                realDownLoad(type)
            } else {
                showRequestMediaSavePop(container)
            }
        } else {
            realDownLoad(type)
        }
    }

    private lateinit var downloadUrl: String

    /** The type of the most recent request, downloaded once the storage permission is granted. */
    private var downloadType: DownloadType? = null


    /**
     * 构造错误信息
     * @param errorMsg String
     * @return JSONObject
     */
    private fun generateErrorResult(errorMsg: String) = JSONObject().apply {
        put("code", "-1")
        put("message", "Error: $errorMsg")
    }


    /**
     * 功能:真正的下载逻辑
     * @param type 下载类型
     */

    private fun realDownLoad(type: DownloadType) {
        when (type) {
            DownloadType.Image -> ImageDownloadManager.downloadImageDynamic(downloadUrl)
            DownloadType.Video -> VideoDownloadManager.downloadVideo(downloadUrl)
        }
    }

    /**
     * Uses the type and URL from the latest handle call; does nothing if no valid type has been
     * stored yet.
     */
    fun onPermissionGranted() {
        downloadType?.let { realDownLoad(it) }
    }

    fun onPermissionDenied() {
        showPermissionDeniedNotice(contextProvider())

    }

    /**
     * Back press and outside taps do not close this notice, so the user must choose a button;
     * agreeing calls launchAppPermissions.
     */
    private fun showPermissionDeniedNotice(context: Activity) {
        XPopup.Builder(context).isDestroyOnDismiss(true).enableDrag(false)
            .dismissOnBackPressed(false).dismissOnTouchOutside(false).moveUpToKeyboard(true)
            .isViewMode(false).asCustom(
                PermissionNoticePop(
                    context,
                    PermissionNotice.Denied.titleResId,
                    PermissionNotice.Denied.contentResId,
                    onAgree = { context.launchAppPermissions() })
            ).show()
    }

    /**
     * Agreeing launches the WRITE_EXTERNAL_STORAGE request, whose answer arrives in the launcher
     * lambda from the constructor.
     */
    private fun showRequestMediaSavePop(context: Activity) {
        XPopup.Builder(context).isDestroyOnDismiss(true).enableDrag(false)
            .dismissOnBackPressed(false).dismissOnTouchOutside(false).moveUpToKeyboard(true)
            .isViewMode(false).asCustom(
                PermissionNoticePop(
                    context,
                    PermissionNotice.MediaSave.titleResId,
                    PermissionNotice.MediaSave.contentResId,
                    onAgree = {
                        requestPermissionsLauncher?.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    })
            ).show()
    }
}
