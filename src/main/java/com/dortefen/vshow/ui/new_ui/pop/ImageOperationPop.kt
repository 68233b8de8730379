/*
 * Bottom sheet of actions for a single Gallery item. It shows the item's name, a thumbnail with
 * rounded corners and its formatted creation time. The download and feedback buttons run their
 * callbacks and then dismiss the sheet. The delete button only runs its callback. onFeedback has
 * no default value, so every caller must supply it.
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
import com.dortefen.vshow.app.extension.formatDateTimeStringUsingJavaTime
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener

@SuppressLint("ViewConstructor")
class ImageOperationPop(
    context: Context,
    private val gallery: Gallery,
    private val onDownloadClickEvent: (Gallery) -> Unit = {},
    private val onFeedback: () -> Unit,
    private val onDeleteClickEvent: (Gallery) -> Unit = {}
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_image_operation
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.image_operation_close).setOnAntiFastClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.image_name).run {
            text = gallery.name
        }
        findViewById<ImageView>(R.id.image_thumbnail).run {
            // Coil loads the thumbnail asynchronously. RoundedCornersTransformation takes its
            // radius in pixels, so the corners are 8 px whatever the screen density.
            load(gallery.thumbnail) {
                transformations(RoundedCornersTransformation(8f))
            }
        }
        findViewById<TextView>(R.id.image_create_time).run {
            // The raw createTime string is reformatted by the shared extension before it is
            // displayed.
            text = gallery.createTime.formatDateTimeStringUsingJavaTime()
        }

        findViewById<View>(R.id.image_download).setOnAntiFastClickListener {
            onDownloadClickEvent.invoke(gallery)
            dismiss()
        }
        // Unlike download and feedback, this handler does not call dismiss, so the sheet stays
        // open after the delete callback runs.
        findViewById<View>(R.id.image_delete).setOnAntiFastClickListener {
            onDeleteClickEvent.invoke(gallery)

        }
        findViewById<View>(R.id.image_feedback).setOnAntiFastClickListener {
            onFeedback.invoke()
            dismiss()
        }
    }
}
