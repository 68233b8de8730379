/*
 * Shows a bottom sheet for one work with its name, thumbnail and formatted date, and turns button
 * taps into caller callbacks, share calls and tracking events. onCreate binds the views and wires
 * each button. Every tracked tap builds a TrackParams with one fresh random UUID in both leading
 * slots plus the constructor's id, msgId and pageSource, then sends it through context.track with
 * an event-specific number. Download and feedback run the caller's lambda first, then track, then
 * dismiss the sheet. The share buttons call their share API and track, but leave the sheet open.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.lxj.xpopup.core.BottomPopupView
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.formatDateTimeStringUsingJavaTime
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.ui.magic.share.ext.ShareEntity
import com.dortefen.vshow.ui.magic.share.kwai.KwaiApi
import com.dortefen.vshow.ui.magic.share.xhs.XhsApi
import com.dortefen.vshow.ui.magic.share.xhs.XhsShareEntity
import resources.R
import java.util.UUID

@SuppressLint("ViewConstructor")
class ProductionOperationPop(
    context: Context,
    private val id: String,
    private val msgId: String = "",
    private val pageSource: String = "",
    private val url: String,
    private val thumbnail: String,
    private val date: String,
    private val name: String,
    private val onDownloadClickEvent: (String) -> Unit = {},
    private val onFeedback: () -> Unit = {}
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_production_operation
    }

    override fun onCreate() {
        super.onCreate()
        this.findViewById<View>(R.id.iv_close).setOnAntiFastClickListener { this.dismiss() }
        this.findViewById<TextView>(R.id.tv_name).text = name
        // An empty thumbnail string loads the default drawable resource instead, so the view never
        // gets an empty URL; both cases are clipped to 8 px rounded corners.
        this.findViewById<ImageView>(R.id.iv_thumbnail).load(thumbnail.ifEmpty { R.drawable.ic_default_thumbnail }) {
            transformations(RoundedCornersTransformation(8f))
        }
        // The formatter runs only for a non-empty date, so an empty date shows blank text instead
        // of reaching the formatter.
        this.findViewById<TextView>(R.id.tv_date).text =
            if (date.isEmpty()) "" else date.formatDateTimeStringUsingJavaTime()
        this.findViewById<View>(R.id.btn_download).setOnAntiFastClickListener {
            // The callback gets the work's url and runs before the tracking call and the
            // dismissal.
            onDownloadClickEvent(url)
            val uuid = UUID.randomUUID().toString()
            // The same UUID fills both leading arguments; position = "pop" is set only on this
            // download event, not on the feedback or share events.
            val params = TrackParams(
                uuid,
                uuid,
                currentPage = "dsx_work_detail",
                eventName = "download_click",
                workId = id,
                msgId = msgId,
                pageSource = pageSource,
                position = "pop"
            )
            context?.track(2107503554L, params)
            this.dismiss()
        }
        this.findViewById<View>(R.id.btn_feedback).setOnAntiFastClickListener {
            onFeedback.invoke()
            val uuid = UUID.randomUUID().toString()
            val params = TrackParams(
                uuid,
                uuid,
                currentPage = "dsx_work_detail",
                eventName = "report_click",
                workId = id,
                msgId = msgId,
                pageSource = pageSource
            )
            context?.track(2107503556L, params)
            this.dismiss()
        }
        this.findViewById<View>(R.id.btn_share_kwai).setOnAntiFastClickListener {
            KwaiApi.share(context, ShareEntity(url))
            // Unlike download and feedback, sharing does not dismiss the sheet.
            createShareTrackParams("快手")
        }
        this.findViewById<View>(R.id.btn_share_xhs).setOnAntiFastClickListener {
            XhsApi.share(context, XhsShareEntity(title = name, videoUrl = url, coverUrl = ""))
            createShareTrackParams("小红书")
        }
    }

    // Builds and sends the share_click event in one step and returns nothing; platformName fills
    // the platform field, which the download and feedback events leave unset.
    private fun createShareTrackParams(platformName: String) {
        val uuid = UUID.randomUUID().toString()
        val params = TrackParams(
            uuid,
            uuid,
            currentPage = "dsx_work_detail",
            eventName = "share_click",
            workId = id,
            platform = platformName,
            msgId = msgId,
            pageSource = pageSource
        )
        context?.track(2107503555L, params)
    }
}
