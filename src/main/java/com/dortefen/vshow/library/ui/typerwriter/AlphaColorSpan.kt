/*
 * Foreground color span that draws mColor's RGB with the alpha taken from mAlpha, through
 * BaseSpan.getColor. mAlpha starts at 0, so the text stays transparent until the alpha is raised.
 */
package com.dortefen.vshow.library.ui.typerwriter

import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

class AlphaColorSpan(@ColorInt private val mColor: Int, private var mAlpha: Float = 0f) :
    ForegroundColorSpan(mColor), BaseSpan {
    override fun getMAlpha(): Float {
        return mAlpha
    }

    override fun setMAlpha(alpha: Float) {
        mAlpha = alpha
    }

    override fun updateDrawState(tp: TextPaint) {
        // super is not called, so the paint color is set only here.
        tp.color = getColor(foregroundColor)
    }

    fun getMColor(): Int {
        return mColor
    }
}
