/*
 * A bottom share sheet shows one video's title, rounded cover image, update time and size.
 * Download and report pass control to caller callbacks, log a tracking event and then dismiss.
 * Kwai and Xhs share actions hand the video to those APIs and log a share event, but leave the
 * sheet open. Every tracking call is skipped unless all three wmda values are non-blank, and each
 * one sends under wmdaEventId parsed as a Long.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import resources.R
import coil.load
import coil.transform.RoundedCornersTransformation
import com.lxj.xpopup.core.BottomPopupView
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.ui.magic.share.ext.ShareEntity
import com.dortefen.vshow.ui.magic.share.kwai.KwaiApi
import com.dortefen.vshow.ui.magic.share.xhs.XhsApi
import com.dortefen.vshow.ui.magic.share.xhs.XhsShareEntity
import java.util.UUID

/**
 * Lint's standard-constructor check is suppressed because this view is created only from code with
 * extra arguments.
 */
@SuppressLint("ViewConstructor")
class ProductSharePop(
    context: Context,
    private val id: String,
    private val name: String,
    private val thumbnail: String,
    private val updateTime: String,
    private val videoSize: String,
    private val videoUrl: String,
    private val wmdaPageType: String,
    private val wmdaActionType: String,
    private val wmdaEventId: String,
    private val onDownloadClickEvent: (String) -> Unit = {},  // 支持回调
    private val onFeedback: () -> Unit = {},  // 支持反馈回调
) : BottomPopupView(context) {

    // The method sends the event rather than returning params. The guard checks the constructor
    // values, not the pageType and actionType arguments. A non-numeric wmdaEventId makes toLong
    // throw NumberFormatException.
    private fun createOperatorTrackParams(
        pageType: String = wmdaPageType,
        actionType: String = wmdaActionType,
        buttonName: String
    ) {
        if (wmdaActionType.isBlank() || wmdaPageType.isBlank() || wmdaEventId.isBlank()) {
            return
        }
        // A fresh UUID serves as both session and trace id, so each click is logged separately.
        val trackId = UUID.randomUUID().toString()
        val params = TrackParams(
            sessionId = trackId,
            traceId = trackId,
            pageType = pageType,
            actionType = actionType,
            buttonName = buttonName,
            virtualModelId = id
        )
        // context here is the view's own context, because the constructor parameter is not stored
        // as a property.
        context?.track(wmdaEventId.toLong(), params)
    }

    // This mirrors the operator variant but reports platformName instead of buttonName.
    private fun createShareTrackParams(
        pageType: String = wmdaPageType,
        actionType: String = wmdaActionType,
        platformName: String
    ) {
        if (wmdaActionType.isBlank() || wmdaPageType.isBlank() || wmdaEventId.isBlank()) {
            return
        }
        val trackId = UUID.randomUUID().toString()
        val params = TrackParams(
            sessionId = trackId,
            traceId = trackId,
            pageType = pageType,
            actionType = actionType,
            virtualModelId = id,
            platformName = platformName
        )
        context?.track(wmdaEventId.toLong(), params)
    }


    override fun getImplLayoutId(): Int = R.layout.pop_product_share

    override fun onCreate() {
        super.onCreate()

        val icClose: View = findViewById(R.id.ic_close)
        icClose.setOnAntiFastClickListener { dismiss() }

        val titleName: TextView = findViewById(R.id.tv_title_name)
        titleName.text = name

        val cover: ImageView = findViewById(R.id.iv_cover)
        // Coil loads the thumbnail asynchronously and rounds all four corners with an 8-pixel
        // radius.
        cover.load(thumbnail) {
            transformations(RoundedCornersTransformation(8f))
        }

        val videoUpdateTime: TextView = findViewById(R.id.tv_update_time)
        videoUpdateTime.text = updateTime

        val videoSize: TextView = findViewById(R.id.tv_size)
        // The this qualifier picks the String property over the local TextView of the same name.
        videoSize.text = this.videoSize

        val actionDownload: View = findViewById(R.id.action_download)
        actionDownload.setOnAntiFastClickListener {
            // The callback receives the product id before tracking and before the sheet closes.
            onDownloadClickEvent.invoke(id)
            createOperatorTrackParams(buttonName = "下载")
            dismiss()
        }

        // 处理举报点击事件
        val actionReport: View = findViewById(R.id.action_report)

        // 设置举报点击事件
        actionReport.setOnAntiFastClickListener {
            // 调用传入的反馈回调
            onFeedback.invoke()
            // Report follows the same order as download: callback, then tracking, then dismiss.
            createOperatorTrackParams(buttonName = "举报")
            // 自动关闭弹窗
            dismiss()
        }

        val share2KS: View = findViewById(R.id.iv_share_2_ks)
        share2KS.setOnAntiFastClickListener {
            // Kwai receives only the video URL, and the sheet stays open after sharing.
            KwaiApi.share(context, ShareEntity(videoUrl))
            createShareTrackParams(platformName = "快手")
        }
        val share2XHS: View = findViewById(R.id.iv_share_2_xhs)
        share2XHS.setOnAntiFastClickListener {
            // Xhs receives the title and thumbnail along with the video URL.
            XhsApi.share(context, XhsShareEntity(name, videoUrl,thumbnail))
            createShareTrackParams(platformName = "小红书")
        }

    }

}
