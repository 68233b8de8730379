/*
 * Shows a centered confirmation dialog. Its cancel button only closes the dialog, and its confirm
 * button runs the caller's delete callback and then closes it.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener

@SuppressLint("ViewConstructor")
class AiDeletePop(
    context: Context,
    private val delete: () -> Unit = {}
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return app.resources3.R.layout.vs_pop_ai_delete
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(app.resources3.R.id.cancel).setOnAntiFastClickListener {
            dismiss()
        }
        findViewById<View>(app.resources3.R.id.confirm).setOnAntiFastClickListener {
            // The callback runs before dismiss, so it executes while the popup is still on screen.
            // With the default empty lambda, confirm behaves as a plain close.
            delete()
            dismiss()
        }
    }
}
