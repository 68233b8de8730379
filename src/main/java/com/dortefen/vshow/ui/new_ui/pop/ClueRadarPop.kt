/*
 * A bubble popup attached to an anchor view that logs a show event, styles the bubble and shows a
 * message whose trailing link text opens ClueRadarActivity. Tapping the link runs onReadClick,
 * logs a click event, sets CreateFragment.fromActivity, starts the activity and dismisses the
 * bubble. The link is built by finding the link text inside the message and laying a clickable
 * span, a colour span and an underline span over that range.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.ui.new_ui.clue_radar.ClueRadarActivity
import com.dortefen.vshow.ui.new_ui.home.fragment.create.CreateFragment
import resources.R
import java.util.UUID

/**
 * @desc: 创建文案界面，点击去找客户弹框
 **/
@SuppressLint("ViewConstructor")
class ClueRadarPop(context: Context,val onReadClick: () -> Unit = {},) : BubbleAttachPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_clue_radar

    override fun onCreate() {
        super.onCreate()
        // The show event is logged each time the popup is created.
        track()
        setBubbleBgColor(Color.WHITE)
        setBubbleShadowSize(XPopupUtils.dp2px(context, 6f))
        // The shadow colour has zero alpha, so the shadow size set above draws nothing visible.
        setBubbleShadowColor(0x00000000)
        setArrowWidth(XPopupUtils.dp2px(context, 8f))
        setArrowHeight(XPopupUtils.dp2px(context, 9f))
        setArrowRadius(XPopupUtils.dp2px(context, 2f))
        val tvFindCustomer = findViewById<TextView>(R.id.tv_find_customer)
        val text =
            SpannableString("「潜在商机」已为您完成寻客，\n  现可前往查看。        去查看")
        //设置点击事件
        val span: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The outer try keeps a failure in the callback, tracking or startActivity from
                // crashing the tap; the inner try lets navigation go ahead even if tracking fails.
                try {
                    this@ClueRadarPop.onReadClick()
                    try {
                        // One random UUID serves as both the session and the trace id.
                        val uuid = UUID.randomUUID().toString()
                        context.track(
                            PageType.RednoteFindClientClick.eventId, TrackParams(
                                uuid, uuid,
                                pageType = PageType.RednoteFindClientClick.tag,
                                actionType = ActionType.RednoteFindClientClick.tag
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val intent = Intent(context, ClueRadarActivity::class.java)
                    // This static flag is set before the activity starts.
                    CreateFragment.fromActivity = true
                    context.startActivity(intent)
                    dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // This turns off the underline that ClickableSpan draws by default; an
                // UnderlineSpan is applied to the same range separately below.
                ds.isUnderlineText = false //去掉超链接的下划线
            }
        }
        val spanText = "去查看"
        // indexOf searches the same literal used for the SpannableString; the link text is its
        // last three characters, so endIndex equals the text length. If the two literals differed
        // and the link text were absent, startIndex would be -1 and setSpan would throw.
        val startIndex =
            "「潜在商机」已为您完成寻客，\n  现可前往查看。        去查看".indexOf(spanText)
        val endIndex = startIndex + spanText.length
        text.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(
            ForegroundColorSpan(-0xe98801),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.setSpan(UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvFindCustomer.text = text
        // LinkMovementMethod is needed for the ClickableSpan to receive taps, and the transparent
        // highlight hides the press background.
        tvFindCustomer.movementMethod = LinkMovementMethod.getInstance()
        tvFindCustomer.highlightColor = Color.TRANSPARENT
    }

    // Sends the bubble-show event under a fixed event id, with one new UUID as both session and
    // trace id.
    private fun track() {
        val uuid = UUID.randomUUID().toString()
        val params = TrackParams(
            sessionId = uuid,
            traceId = uuid,
            pageType = "dsx_main",
            actionType = "left_bubble_show",
            showSource = "findClient"
        )
        context?.track(
            2107503018L, params)
    }
}
