/*
 * Shows a bottom sheet for one sample video taken from a SampleVideoEntity, with its name,
 * thumbnail and length, and routes button taps to caller callbacks or the share APIs. Download
 * passes the whole entity to its callback, and feedback calls its lambda; both then dismiss the
 * sheet. The two share buttons leave the sheet open. No tap here sends a tracking event.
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
import com.dortefen.vshow.app.data.model.SampleVideoEntity
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.ui.magic.share.ext.ShareEntity
import com.dortefen.vshow.ui.magic.share.kwai.KwaiApi
import com.dortefen.vshow.ui.magic.share.xhs.XhsApi
import com.dortefen.vshow.ui.magic.share.xhs.XhsShareEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import resources.R

@SuppressLint("ViewConstructor")
class SampleVideoOperationPop(
    context: Context,
    private val gallery: SampleVideoEntity,
    private val onDownloadClickEvent: (SampleVideoEntity) -> Unit = {},
    private val onFeedback: () -> Unit = {}
) : BottomPopupView(context) {
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    override fun getImplLayoutId(): Int {
        return R.layout.pop_sample_video_operation
    }

    override fun onCreate() {
        super.onCreate()
        this.findViewById<View>(R.id.iv_close).setOnAntiFastClickListener { this.dismiss() }
        this.findViewById<TextView>(R.id.tv_name).text = gallery.name
        // The thumbnail URL is loaded as given, with no fallback for an empty value, and clipped
        // to 8 px rounded corners.
        this.findViewById<ImageView>(R.id.iv_thumbnail).load(gallery.thumbnail) {
            transformations(RoundedCornersTransformation(8f))
        }
        this.findViewById<TextView>(R.id.tv_video_length).text = gallery.videoLength
        this.findViewById<View>(R.id.btn_download).setOnAntiFastClickListener {
            // The caller gets the whole entity rather than only its URL, and the sheet closes
            // after the callback returns.
            onDownloadClickEvent(gallery)
            this.dismiss()
        }
        this.findViewById<View>(R.id.btn_feedback).setOnAntiFastClickListener {
            onFeedback.invoke()
            this.dismiss()
        }

        this.findViewById<View>(R.id.btn_share_kwai).setOnAntiFastClickListener {
            KwaiApi.share(context, ShareEntity(gallery.videoUrl))
        }
        this.findViewById<View>(R.id.btn_share_xhs).setOnAntiFastClickListener {
            // The cover uses the entity's thumbnail, so the share carries the same image the sheet
            // shows.
            XhsApi.share(context, XhsShareEntity(title = gallery.name, videoUrl = gallery.videoUrl,coverUrl = gallery.thumbnail))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }
}
