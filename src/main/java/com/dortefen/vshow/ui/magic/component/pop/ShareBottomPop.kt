/*
 * Shows a bottom popup, capped at 180dp tall, with a cancel button and a share row for the video
 * at videoUrl. Cancel dismisses the popup at once. The share row passes a ShareEntity built from
 * videoUrl to KwaiApi.share, and the popup is dismissed only when that call invokes the callback's
 * done().
 */
package com.dortefen.vshow.ui.magic.component.pop

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.ui.magic.share.ext.ShareEntity
import com.dortefen.vshow.ui.magic.share.kwai.KwaiApi

import resources.R

/**
 * The view takes a videoUrl in its constructor instead of the standard view constructor
 * signatures, so that lint check is suppressed.
 */
@SuppressLint("ViewConstructor")
class ShareBottomPop(context: Context, private val videoUrl: String) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_share_bottom
    }

    override fun getMaxHeight(): Int {
        return XPopupUtils.dp2px(context, 180f)
    }

    override fun onCreate() {
        super.onCreate()
        val cancelTextView = findViewById<TextView>(R.id.tv_cancel)
        cancelTextView.setOnAntiFastClickListener {
            dismiss()
        }
        val kwaiTextView = findViewById<LinearLayout>(R.id.ll_kwai_share)
        // Built once per onCreate, so every tap on the share row passes the same entity.
        val shareEntity = ShareEntity(videoUrl);
        kwaiTextView.setOnAntiFastClickListener {
            KwaiApi.share(context,shareEntity, object : KwaiApi.KwaiCallback {
                override fun done() {
                    dismiss()
                }
            })
        }
    }
}
