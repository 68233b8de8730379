/*
 * Shows a centered dialog built from the pop_cover layout. Cancel only closes it. Confirm runs the
 * supplied callback and then closes it. The callback defaults to doing nothing, so the dialog can
 * be shown without one.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import resources.R
import com.lxj.xpopup.core.CenterPopupView
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener

/**
 * 封面设置弹窗
 */
@SuppressLint("ViewConstructor")
class CoverPop (context: Context, private val confirm : ()->Unit = {}): CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_cover
    }

    override fun onCreate() {
        super.onCreate()
        val cancel = findViewById<View>(R.id.cover_cancel)
        cancel.setOnAntiFastClickListener {
            dismiss()
        }
        val confirmTxt = findViewById<View>(R.id.cover_confirm)
        confirmTxt.setOnAntiFastClickListener {
            // Runs before dismiss, so the caller acts while the dialog is still on screen.
            confirm()
            dismiss()
        }
    }
}
