/*
 * Shows a bottom sheet with three buttons, and every one of them ends by dismissing the sheet. The
 * close and goLogin buttons do nothing else. The complaints button first shows a short, fixed
 * toast saying the feedback was received.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Toast
import com.lxj.xpopup.core.BottomPopupView
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import toast.ToastHelper

@SuppressLint("ViewConstructor")
class AiNoticePop(
    context: Context
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return app.resources3.R.layout.vs_pop_ai_check_protocol
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(app.resources3.R.id.ivClose).setOnAntiFastClickListener {
            dismiss()
        }
        // The goLogin button only dismisses the sheet; this class attaches no other action to it.
        findViewById<View>(app.resources3.R.id.goLogin).setOnAntiFastClickListener {
            dismiss()
        }
        findViewById<View>(app.resources3.R.id.complaints).setOnAntiFastClickListener {
            // The toast is shown before dismiss. A Toast is not attached to the popup's view, so
            // the message stays visible after the sheet closes.
            ToastHelper.makeText(
                context,
                "我们非常重视您的意见，您的反馈已收到。我们会尽快审阅并采取相应措施，以确保内容的准确性和可靠性。如有进一步问题，欢迎随时联系我们！",
                Toast.LENGTH_SHORT
            ).show()
            dismiss()
        }
    }

    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }
}
