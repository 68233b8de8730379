/*
 * Shows a centered dialog confirming an audio upload. The cancel button closes it, and the confirm
 * button calls the caller's upload callback and then closes it.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener

@SuppressLint("ViewConstructor")
class AudioConfirmPop(
    context: Context,
    private val upload: () -> Unit = {}
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return app.resources3.R.layout.vs_pop_voice_upload_tip
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(app.resources3.R.id.uploadCancel).setOnAntiFastClickListener {
            dismiss()
        }
        findViewById<View>(app.resources3.R.id.uploadConfirm).setOnAntiFastClickListener {
            // Upload runs before dismiss. With the default empty lambda, confirm is just a close.
            upload()
            dismiss()
        }
    }
}
