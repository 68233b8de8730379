/*
 * Centered popup that asks for confirmation before an image is uploaded. Cancel closes it, and the
 * next button calls upload and then closes it.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import resources.R
import com.lxj.xpopup.core.CenterPopupView
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener

/**
 * desc:上传图片确认弹窗
 */
@SuppressLint("ViewConstructor")
class ImageConfirmPop(context: Context, private val upload: () -> Unit = {}) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_image_confirm
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.confirm_cancel).setOnAntiFastClickListener { dismiss() }
        // The upload callback is invoked first and the popup is dismissed after it returns. Both
        // buttons are guarded against fast repeated clicks.
        findViewById<View>(R.id.confirm_next).setOnAntiFastClickListener {
            upload.invoke()
            dismiss()
        }
    }
}
