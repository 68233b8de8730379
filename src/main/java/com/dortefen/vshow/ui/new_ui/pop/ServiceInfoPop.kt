/*
 * Builds a white bubble popup whose message ends in a tappable link that opens the
 * service-information form page in ProtocolHybridActivity. onCreate styles the bubble and its
 * arrow, converting dp values to pixels. It then marks the trailing word 去查看 with a click handler,
 * a blue colour and an underline. A tap calls onReadClick, sets CreateFragment.fromActivity,
 * starts the activity and dismisses the popup, in that order.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.dortefen.vshow.ui.feature.web.ProtocolHybridActivity
import com.dortefen.vshow.ui.new_ui.home.fragment.create.CreateFragment
import resources.R

@SuppressLint("ViewConstructor")
class ServiceInfoPop(context: Context, val onReadClick: () -> Unit = {}): BubbleAttachPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_service_info
    }

    override fun onCreate() {
        super.onCreate()
        this.setBubbleBgColor(Color.WHITE)
        // The shadow gets a 6 dp size, but the next line makes its colour transparent, so no
        // shadow is visible.
        this.setBubbleShadowSize(XPopupUtils.dp2px(context,6f))
        this.setBubbleShadowColor(Color.TRANSPARENT)
        this.setArrowWidth(XPopupUtils.dp2px(context,8f))
        this.setArrowHeight(XPopupUtils.dp2px(context,9f))
        this.setArrowRadius(XPopupUtils.dp2px(context,2f))

        val serviceText = this.findViewById<TextView>(R.id.tv_service_info)
        val info = "填写您的服务信息，\n生成个性化视频。        去查看"
        val spannable = SpannableString(info)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //定义点击事件
                try {
                    // onReadClick runs before the intent is built, so the caller is notified even
                    // if starting the activity then throws. Any exception is only printed, and
                    // dismiss is then skipped, so the popup stays open.
                    onReadClick()
                    val intent = Intent(this@ServiceInfoPop.context, ProtocolHybridActivity::class.java)
                    intent.putExtra("title", context.getString(R.string.service_info_title))
                    // The base address comes from the vshow.h5.app system property, with a
                    // built-in default, and the form path is appended to it.
                    intent.putExtra("url",System.getProperty("vshow.h5.app", "https://app.example/") + "dsx/user/service/info/formPage")
                    // The flag is set before startActivity, so it is already true when the new
                    // activity launches.
                    CreateFragment.fromActivity = true
                    this@ServiceInfoPop.context.startActivity(intent)
                    this@ServiceInfoPop.dismiss()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // ClickableSpan underlines its text by default; this clears that flag whenever the
                // span draws.
                ds.isUnderlineText = false
            }
        }
        // 去查看 is part of the literal info string, so indexOf always finds it. startIndex is
        // therefore non-negative, and endIndex is three characters later; all three spans cover
        // exactly that range.
        val startIndex = info.indexOf( "去查看")
        val endIndex = startIndex + "去查看".length
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        spannable.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#1677FF")),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        serviceText.text = spannable
        // LinkMovementMethod makes the TextView pass taps to the ClickableSpan; without it onClick
        // never fires.
        serviceText.movementMethod = LinkMovementMethod.getInstance()
        //设置高亮颜色为透明
        serviceText.highlightColor = Color.TRANSPARENT

    }
}
