/*
 * Shows a bottom sheet where the user picks one of the given streaming videos from a three-column
 * grid and confirms the choice. The adapter's click callback records the pick and enables the
 * confirm button. Confirm then passes that stored video to onConfirm and closes the sheet, while
 * the close view dismisses without reporting anything.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.dortefen.vshow.app.data.LiveStreamingVideo
import com.dortefen.vshow.app.extension.bind
import com.dortefen.vshow.app.extension.dp
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.threeSpanGridLayoutManagerVertical
import com.dortefen.vshow.ui.feature.directions.CommonGridSpacingItemDecoration
import com.dortefen.vshow.ui.feature.management.adapter.StreamingVideoAdapter
import resources.R

@SuppressLint("ViewConstructor")
class StreamingVideoSelectPop(
    context: Context,
    private val videoSource: List<LiveStreamingVideo>,
    private val onConfirm: (video: LiveStreamingVideo) -> Unit,
) : BottomPopupView(context) {
    /**
     * Stays null until the adapter reports a click. Each later click overwrites it, so only the
     * last pick is confirmed.
     */
    private var selectedVideo: LiveStreamingVideo? = null
    override fun getImplLayoutId(): Int {
        return R.layout.layout_streaming_video_select_pop
    }

    override fun onCreate() {
        super.onCreate()
        val rvVideoSource = findViewById<RecyclerView>(R.id.rv_video)
        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        val mAdapter = StreamingVideoAdapter(videoSource) {
            selectedVideo = it
            tvConfirm.isEnabled = true
        }
        rvVideoSource.bind(mAdapter, context.threeSpanGridLayoutManagerVertical(), CommonGridSpacingItemDecoration(3, 2.5f.dp, true))
        findViewById<View>(R.id.v_close).setOnAntiFastClickListener {
            dismiss()
        }
        tvConfirm.setOnAntiFastClickListener {
            // If nothing has been picked yet, the click does nothing and the sheet stays open.
            selectedVideo?.let {
                onConfirm(it)
                dismiss()
            }
        }
    }
}
