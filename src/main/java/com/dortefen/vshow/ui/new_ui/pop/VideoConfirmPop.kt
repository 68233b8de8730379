/*
 * Shows a centered confirmation popup. Cancel only closes it, while upload runs the caller's
 * callback and then closes it. The callback defaults to a no-op, so a popup built without one just
 * dismisses on either button.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import resources.R
import com.lxj.xpopup.core.CenterPopupView
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener

@SuppressLint("ViewConstructor")
class VideoConfirmPop(
    context: Context,
    private val upload: () -> Unit = {}
) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_video_confirm
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.btn_confirm_cancel).setOnAntiFastClickListener {
            dismiss()
        }

        findViewById<View>(R.id.btn_confirm_upload).setOnAntiFastClickListener {
            // upload runs before dismiss, so the callback executes while the popup is still
            // showing. If the callback throws, dismiss is not reached.
            upload()
            dismiss()
        }
    }
}
