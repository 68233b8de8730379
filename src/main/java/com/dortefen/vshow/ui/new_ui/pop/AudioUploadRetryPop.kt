/*
 * A centred dialog for retrying an audio upload: cancel only closes it, and confirm runs the retry
 * callback and then closes it.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import resources.R

/**
 * @desc: 上传音频重试弹框
 **/
@SuppressLint("ViewConstructor")
class AudioUploadRetryPop(context: Context,private val retry: () -> Unit = {},) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.pop_audio_upload_retry

    override fun onCreate() {
        super.onCreate()
        val tvCancel = findViewById<View>(R.id.tv_retry_cancel)
        tvCancel.setOnAntiFastClickListener {
            dismiss()
        }
        val tvConfirm = findViewById<View>(R.id.tv_retry_confirm)
        tvConfirm.setOnAntiFastClickListener {
            // retry runs before dismiss, so it executes while the dialog is still showing; the
            // default callback does nothing.
            retry.invoke()
            dismiss()
        }
    }
}
