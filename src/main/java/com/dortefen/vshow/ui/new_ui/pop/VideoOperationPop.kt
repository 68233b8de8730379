/*
 * Presents a bottom sheet of actions for one Gallery item. onCreate fills in the name, the rounded
 * cover, the formatted creation time and the length, then wires each button. Download, rename,
 * delete and report each hand the same gallery to the caller's callback and record an operator
 * click event. The two share buttons pass the video URL to a sharing API and record a share event.
 * Both tracking helpers build TrackParams tagged with the gallery id and send them through
 * context.track. Download, rename and report close the sheet afterwards; delete and the share
 * buttons leave it open.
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
import com.dortefen.vshow.app.data.model.Gallery
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.formatDateTimeStringUsingJavaTime
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.ui.magic.share.ext.ShareEntity
import com.dortefen.vshow.ui.magic.share.kwai.KwaiApi
import com.dortefen.vshow.ui.magic.share.xhs.XhsApi
import com.dortefen.vshow.ui.magic.share.xhs.XhsShareEntity
import java.util.UUID

@SuppressLint("ViewConstructor")
class VideoOperationPop(
    context: Context,
    private val gallery: Gallery,
    private val onDownloadClickEvent: (Gallery) -> Unit = {},
    private val onRenameClickEvent: (Gallery) -> Unit = {},
    private val onDeleteClickEvent: (Gallery) -> Unit = {},
    private val onFeedback: () -> Unit = {},
) :
    BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_video_operation
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.btn_close).setOnAntiFastClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tv_video_name).text = gallery.name

        findViewById<ImageView>(R.id.iv_video_cover).let { imageView ->
            val imageCover: String = gallery.thumbnail

            imageView.load(
                imageCover
            ) {
                // The radius of 8f goes to Coil's RoundedCornersTransformation and is applied to
                // all four corners of the loaded thumbnail.
                transformations(RoundedCornersTransformation(8f))
            }
        }

        // createTime becomes display text through formatDateTimeStringUsingJavaTime, while
        // videoLength is shown exactly as stored.
        findViewById<TextView>(R.id.tv_create_time).text = gallery.createTime.formatDateTimeStringUsingJavaTime()
        findViewById<TextView>(R.id.tv_video_length).text = gallery.videoLength

        findViewById<View>(R.id.btn_download).setOnAntiFastClickListener {
            onDownloadClickEvent(gallery)
            // The tracking call runs after the callback, so if the callback throws, neither the
            // event nor the dismiss happens.
            createOperatorTrackParams(buttonName = "下载")
            dismiss()
        }
        findViewById<View>(R.id.btn_rename).setOnAntiFastClickListener {
            onRenameClickEvent(gallery)
            createOperatorTrackParams(buttonName = "重命名")
            dismiss()
        }
        // Unlike download, rename and report, this handler never calls dismiss, so the sheet stays
        // open after onDeleteClickEvent returns.
        findViewById<View>(R.id.btn_delete).setOnAntiFastClickListener {
            onDeleteClickEvent(gallery)
            createOperatorTrackParams(buttonName = "删除")
        }

        findViewById<View>(R.id.btn_report).setOnAntiFastClickListener {
            onFeedback()
            createOperatorTrackParams(buttonName = "举报")
            dismiss()
        }

        findViewById<View>(R.id.btn_share_kwai).setOnAntiFastClickListener {
            // Only the video URL goes to Kwai, while the Xhs share below also passes the name and
            // thumbnail. Neither share handler dismisses the sheet.
            KwaiApi.share(context, ShareEntity(gallery.videoUrl))
            createShareTrackParams(platformName = "快手")
        }

        findViewById<View>(R.id.btn_share_xhs).setOnAntiFastClickListener {
            XhsApi.share(
                context,
                XhsShareEntity(gallery.name, gallery.videoUrl, gallery.thumbnail)
            )
            createShareTrackParams(platformName = "小红书")
        }
    }

    // Sends one click event per call. A fresh random UUID fills both sessionId and traceId, so
    // each event gets its own id and no two clicks share one. pageType and actionType default to
    // the WorkStoreMoreOperatorClick tags. The event id always comes from
    // PageType.WorkStoreMoreOperatorClick, whatever pageType is passed.
    private fun createOperatorTrackParams(
        pageType: String? = PageType.WorkStoreMoreOperatorClick.tag,
        actionType: String? = ActionType.WorkStoreMoreOperatorClick.tag,
        buttonName: String?,
    ) {
        val traceId = UUID.randomUUID().toString()
        val params = TrackParams(
            sessionId = traceId,
            traceId = traceId,
            pageType = pageType,
            actionType = actionType,
            buttonName = buttonName,
            workStoreId = gallery.id
        )
        // context comes from the nullable View getter, so when it is null the event is skipped
        // without error.
        context?.track(PageType.WorkStoreMoreOperatorClick.eventId, params)
    }

    // Works like createOperatorTrackParams, but fills platformName instead of buttonName and uses
    // the WorkStoreMoreShareClick tags and event id.
    private fun createShareTrackParams(
        pageType: String? = PageType.WorkStoreMoreShareClick.tag,
        actionType: String? = ActionType.WorkStoreMoreShareClick.tag,
        platformName: String?,
    ) {
        val traceId = UUID.randomUUID().toString()
        val params = TrackParams(
            sessionId = traceId,
            traceId = traceId,
            pageType = pageType,
            actionType = actionType,
            platformName = platformName,
            workStoreId = gallery.id
        )
        context?.track(PageType.WorkStoreMoreShareClick.eventId, params)
    }
}
