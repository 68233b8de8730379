/*
 * Shows a centered retry popup built from pop_video_upload_light_retry. Cancel only closes it,
 * while retry runs the caller's callback and then closes it. The callback defaults to a no-op.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import resources.R
import com.lxj.xpopup.core.CenterPopupView
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener

@SuppressLint("ViewConstructor")
class VideoUploadLightRetryPop(
    context: Context,
    private val retry: () -> Unit = {}
) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_video_upload_light_retry
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.btn_retry_cancel).setOnAntiFastClickListener {
            dismiss()
        }
        findViewById<View>(R.id.btn_retry).setOnAntiFastClickListener {
            // retry is invoked before dismiss, so if the callback throws, the popup stays open.
            retry()
            dismiss()
        }
    }
}
