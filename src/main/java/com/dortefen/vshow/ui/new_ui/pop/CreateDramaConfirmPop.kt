/*
 * Shows a centered dialog asking the user to confirm creating a drama. Cancel only closes it.
 * Confirm calls onConfirm and then closes it. onConfirm defaults to an empty lambda, so callers
 * may omit it.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import resources.R
import com.lxj.xpopup.core.CenterPopupView
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener

/**
 * 创建微短剧确认弹窗
 */
@SuppressLint("ViewConstructor")
class CreateDramaConfirmPop (context: Context, private val onConfirm : ()->Unit = {}): CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_create_drama_confirm
    }

    override fun onCreate() {
        super.onCreate()
        val cancel = findViewById<View>(R.id.create_drama_cancel)
        cancel.setOnAntiFastClickListener {
            dismiss()
        }
        val confirmTxt = findViewById<View>(R.id.create_drama_confirm)
        confirmTxt.setOnAntiFastClickListener {
            // The callback runs first and the dialog closes right after, whatever the callback
            // does.
            onConfirm()
            dismiss()
        }
    }
}
