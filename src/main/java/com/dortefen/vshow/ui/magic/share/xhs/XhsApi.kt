/*
 * Shares notes to Xiaohongshu through its share SDK, either as a video with an optional cover and
 * a title, or as a title, text and image list. Both public share methods call check first, which
 * returns true when sharing must stop. Check reads registerStatus, so the SDK is registered lazily
 * on the first share attempt. Registration turns the SDK callback into a suspending call and waits
 * on it with runBlocking; any error becomes false.
 */
package com.dortefen.vshow.ui.magic.share.xhs

import android.content.Context
import android.util.Log

import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.toastShort
import com.xingin.xhssharesdk.XhsShareSdkTools
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback
import com.xingin.xhssharesdk.core.XhsShareSdk
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig
import com.xingin.xhssharesdk.model.sharedata.XhsImageInfo
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean
import com.xingin.xhssharesdk.model.sharedata.XhsNote
import com.xingin.xhssharesdk.model.sharedata.XhsVideoInfo
import com.xingin.xhssharesdk.model.sharedata.XhsVideoResourceBean

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

object XhsApi {

    private val coroutineScope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * Used by the registration. The file provider authority is the app's package name followed by
     * ".fileprovider", and the SDK is told to clear its cache once a share completes.
     */
    private val xShareConfig = XhsShareGlobalConfig().apply {
        enableLog = false
        isClearCacheWhenShareComplete = true
        needRegisterReceiverWithOutsideActivity = true
        fileProviderAuthority = app.packageName + ".fileprovider"
    }

    /**
     * Computed at most once, on the first check. A failed registration stays false for the life of
     * the object, so every later share also stops.
     */
    private val registerStatus by lazy { register() }

    /**
     * Returns true when the caller must abort. A failed registration only logs. Result code 0
     * means sharing is supported and returns false. Code -1 shows a toast asking the user to
     * install the app, and any other code shows one asking for an update.
     */
    private fun check(context: Context): Boolean {
        val result = true
        if (!registerStatus) {
            Log.e("小红书", "XHS SDK Registration Failed.")
            return result
        }
        val checkResult = XhsShareSdkTools.isSupportShareNote(app)
        val codeTip = when (checkResult.checkResultCode) {
            0 -> return false
            -1 -> "请安装小红书后重试"
            else -> "当前小红书版本过低，请更新后重试"
        }
        context.toastShort(codeTip)
        return result
    }

    private fun generateXhsImageInfo(images: ArrayList<String>): XhsImageInfo {
        val xhsImageResourceBeans = images.map(XhsImageResourceBean::fromUrl)
        return XhsImageInfo(xhsImageResourceBeans)
    }

    private fun generateXhsVideoInfo(videoUrl: String, coverUrl: String): XhsVideoInfo {
        // An empty cover URL builds video info with no cover image.
        return if (coverUrl.isNotEmpty()) {
            XhsVideoInfo(XhsVideoResourceBean.fromUrl(videoUrl), XhsImageResourceBean.fromUrl(coverUrl))
        } else {
            XhsVideoInfo(XhsVideoResourceBean.fromUrl(videoUrl))
        }
    }

    private suspend fun realRegister(): Result<Boolean> {
        return suspendCancellableCoroutine { cancellableContinuation ->
            XhsShareSdk.registerApp(
                app,
                "YOUR_XHS_APP_KEY",
                xShareConfig,
                object : XhsShareRegisterCallback {
                    override fun onSuccess() {
                        cancellableContinuation.resume(Result.success(true))
                    }

                    override fun onError(code: Int, message: String?, error: Exception?) {
                        // A null exception is replaced so that the Result still fails; register
                        // turns any failure into false.
                        cancellableContinuation.resume(Result.failure(error ?: RuntimeException("Unknown registration error")))
                    }
                }
            )
        }
    }

    private fun register(): Boolean {
        return runBlocking {
            realRegister().getOrDefault(false)
        }
    }

    fun share(context: Context, xhsShareEntity: XhsShareEntity) {
        if (check(context)) {
            return
        }
        // Only the video and the title are sent; the entity's content is not used here.
        XhsShareSdk.shareNote(context, XhsNote().apply {
            videoInfo = generateXhsVideoInfo(xhsShareEntity.videoUrl, xhsShareEntity.coverUrl)
            title = xhsShareEntity.title
        })
    }

    fun shareBasic(
        context: Context,
        titleStr: String,
        contentStr: String,
        images: ArrayList<String>
    ) {
        if (check(context)) {
            return
        }
        XhsShareSdk.shareNote(context, XhsNote().apply {
            title = titleStr
            content = contentStr
            // Each URL becomes one image resource, in list order.
            imageInfo = generateXhsImageInfo(images)
        })
    }

}
