/*
 * Shares a remote video into the Kwai app's video-edit screen through the Kwai open SDK. share()
 * stores an optional callback and hands off to shareToVideoEdit, which checks that the app is
 * installed and then, on a coroutine, shows a loading popup, downloads the video to a URI, builds
 * a SingleVideoEdit request, grants the target package read access and sends it. The lazily built
 * KwaiOpenAPI and the single callback slot are shared by every call; a finally step closes the
 * popup, calls done() and clears the slot.
 */
package com.dortefen.vshow.ui.magic.share.kwai

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig
import com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo
import com.kwai.opensdk.sdk.model.postshare.SingleVideoEdit
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI
import com.kwai.opensdk.sdk.utils.KwaiPlatformUtil
import com.lxj.xpopup.impl.LoadingPopupView
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.toastShort
import com.dortefen.vshow.ui.magic.share.ext.DownloadSource
import com.dortefen.vshow.ui.magic.share.ext.ShareEntity
import com.dortefen.vshow.ui.magic.share.ext.downloadFileAndReturnUri
import com.dortefen.vshow.ui.magic.share.ext.isAppInstalled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lxj.xpopup.XPopup

object KwaiApi {

    /**
     * 视频编辑分享请求的 transaction
     */
    private const val SINGLE_VIDEO_EDIT = "SingleVideoEdit"

    /**
     * Both the request's platform list and the package that receives the URI grant come from this
     * array.
     */
    internal val PLATFORM = arrayOf("kwai_app")

    /**
     * Built on first use with the application context. Market redirects are off, new-task and
     * clear-task flags are set, and the SDK's own loading view is off because a popup is shown
     * instead.
     */
    private val kwaiOpenApi by lazy {
        KwaiOpenAPI(scope).apply {
            setOpenSdkConfig(
                OpenSdkConfig.Builder().setGoToMargetAppNotInstall(false)
                    .setGoToMargetAppVersionNotSupport(false)
                    .setSetNewTaskFlag(true)
                    .setSetClearTaskFlag(true)
                    .setShowDefaultLoading(false)
                    .build()
            )
        }
    }

    /**
     * Read on every access, so each use gets the current application object.
     */
    private val scope get() = app
    private var kwaiCallback: KwaiCallback? = null

    /**
     * 是否安装快手
     * @return true:已安装, false:未安装
     */
    private fun isGifMakerInstalled(): Boolean {
        return isAppInstalled(scope, "com.smile.gifmaker")
    }

    /**
     * 是否安装快手极速版
     * @return true:已安装, false:未安装
     */
    private fun isNebulaInstalled(): Boolean {
        return isAppInstalled(scope, "com.kuaishou.nebula")
    }

    /**
     * 快手 视频编辑 分享
     *
     * @param activity
     * @param shareEntity
     */
    private fun shareToVideoEdit(activity: Activity, shareEntity: ShareEntity) {
        // If the app is missing, the method returns here: done() is never called and the stored
        // callback stays set.
        if (!isGifMakerInstalled()) {
            activity.toastShort("您未安装快手App 无法分享")
            return
        }
        val loading =
            XPopup.Builder(activity).asLoading("下载中…", LoadingPopupView.Style.ProgressBar)
        // Captured before launching so the finally block calls the callback this share started
        // with.
        val callback = kwaiCallback
        GlobalScope.launch {
            try {
                withContext(Dispatchers.Main) {
                    loading.show()
                }
                // The text after the last slash becomes the file name: for example,
                // ".../v/clip.mp4" gives "clip.mp4". A URL with no slash is used whole.
                val fileName = shareEntity.videoUrl.substringAfterLast('/')
                val uri = downloadFileAndReturnUri(
                    scope,
                    shareEntity.videoUrl,
                    fileName,
                    DownloadSource.KWAI
                )
                /**
                 * 构建多媒体列表
                 */
                val multiMediaAssets = arrayListOf<String>(uri.toString())
                val req = SingleVideoEdit.Req().also {
                    it.sessionId = kwaiOpenApi.openAPISessionId
                    /**
                     * 限制只分享到快手App
                     */
                    it.setPlatformArray(PLATFORM)
                    it.transaction = SINGLE_VIDEO_EDIT
                    it.mediaInfo = PostShareMediaInfo()
                    it.mediaInfo.mMultiMediaAssets = multiMediaAssets
                }
                // Must come before sendReq so the receiving app can read the downloaded file
                // through the URI.
                activity.grantUriPermission(
                    KwaiPlatformUtil.getPackageNameByReq(activity, req),
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                // The listener only logs the response and then removes itself. It is registered
                // before the request is sent so the response is not missed.
                kwaiOpenApi.addKwaiAPIEventListerer { baseResp ->
                    Log.e("分享", "baseResp: ${baseResp.errorCode} ${baseResp.errorMsg}")
                    kwaiOpenApi.removeKwaiAPIEventListerer()
                }
                kwaiOpenApi.sendReq(req, activity)
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    activity.toastShort(e.message ?: "分享失败")
                }
            } finally {
                // Runs after success or any exception. Dismissal, done() and clearing the slot all
                // happen on the main thread.
                withContext(Dispatchers.Main) {
                    if (loading.isShow) loading.dismiss()
                    callback?.done()
                    // The slot is cleared only if no later share has replaced it.
                    if (kwaiCallback === callback) kwaiCallback = null
                }
            }
        }
    }

    /**
     * 快手 视频编辑分享
     *
     * @param context 必须是 Activity
     * @param shareEntity
     * @param kwaiCallback
     */
    fun share(context: Context, shareEntity: ShareEntity, kwaiCallback: KwaiCallback? = null) {
        // Only one callback is held. Each share keeps its own copy when it starts, so a second share
        // before the first finishes does not affect the first caller's done().
        this@KwaiApi.kwaiCallback = kwaiCallback
        // A context that is not an Activity throws ClassCastException here, before any download
        // starts.
        shareToVideoEdit(context as Activity, shareEntity)
    }

    interface KwaiCallback {
        /**
         * Called once the request has been sent or has failed, not when Kwai returns its result.
         */
        fun done()
    }

}
