/*
 * Centered popup shown when an image upload has failed. Cancel just closes it, and confirm calls
 * retry and then closes it.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import resources.R
import com.lxj.xpopup.core.CenterPopupView
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener

/**
 * desc: 图片上传失败重试弹窗
 */
@SuppressLint("ViewConstructor")
class ImageUploadRetryPop(context: Context, private val retry: () -> Unit = {}) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_image_upload_retry
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.retry_cancel).setOnAntiFastClickListener {
            dismiss()
        }
        // Retry is invoked before dismiss. If retry shows another popup, it is therefore started
        // while this one is still visible. The default retry does nothing.
        findViewById<View>(R.id.retry_confirm).setOnAntiFastClickListener {
            retry.invoke()
            dismiss()
        }
    }
}
