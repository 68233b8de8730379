/*
 * Character style that only changes the alpha of the text's current color to mAlpha. RGB and all
 * other paint settings stay as they are.
 */
package com.dortefen.vshow.library.ui.typerwriter

import android.text.TextPaint
import android.text.style.CharacterStyle

open class AlphaSpan(private var mAlpha: Float) : CharacterStyle(), BaseSpan {
    override fun getMAlpha(): Float {
        return mAlpha
    }

    override fun setMAlpha(alpha: Float) {
        mAlpha = alpha
    }

    override fun updateDrawState(tp: TextPaint) {
        tp.color = getColor(tp.color)
    }
}
