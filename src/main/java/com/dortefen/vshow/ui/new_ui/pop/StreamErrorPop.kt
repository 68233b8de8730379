/*
 * Shows a centered dialog for a stream error with two choices, cancel and retry. Each choice hands
 * control back to a caller lambda and then closes the dialog.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import resources.R

@SuppressLint("ViewConstructor")
class StreamErrorPop(context: Context, private val cancel: () -> Unit, private val retry: () -> Unit) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.layout_pop_stream_error
    }

    override fun onCreate() {
        super.onCreate()
        // The callback runs before dismiss, so the caller acts while the dialog is still showing.
        // The retry button keeps the same order.
        findViewById<View>(R.id.tv_cancel).setOnAntiFastClickListener {
            cancel()
            dismiss()
        }
        findViewById<View>(R.id.tv_retry).setOnAntiFastClickListener {
            retry()
            dismiss()
        }
    }
}
