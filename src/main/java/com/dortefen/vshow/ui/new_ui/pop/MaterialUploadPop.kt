/*
 * Anchored bubble popup that shows caller-supplied text in a white bubble with a small rounded
 * arrow and an invisible shadow, limited to half the app width.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.widget.TextView
import resources.R
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.util.XPopupUtils

@SuppressLint("ViewConstructor")
class MaterialUploadPop(
    context: Context,
    private val content: String
) : BubbleAttachPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_material_upload

    override fun getMaxWidth(): Int {
        val dm = XPopupUtils.getAppWidth(context)
        // Integer division truncates, so a width of 1081 px gives 540.
        return (dm / 2)
    }

    override fun onCreate() {
        super.onCreate()
        setBubbleBgColor(Color.WHITE)
        // The shadow keeps its 6 dp size, but the transparent color set next makes it invisible.
        setBubbleShadowSize(XPopupUtils.dp2px(context, 6f))
        setBubbleShadowColor(Color.TRANSPARENT)
        setArrowWidth(XPopupUtils.dp2px(context, 8f))
        setArrowHeight(XPopupUtils.dp2px(context, 9f))
        setArrowRadius(XPopupUtils.dp2px(context, 2f))

        // 获取并设置文本内容
        findViewById<TextView>(R.id.tv_bubble_content)?.apply {
            text = content
            // LinkMovementMethod lets clickable spans in the text respond to taps, and the
            // transparent highlight hides the press color.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }
}
