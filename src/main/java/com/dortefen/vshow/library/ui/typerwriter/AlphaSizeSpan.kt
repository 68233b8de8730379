/*
 * Absolute size span that also rewrites the alpha of the paint's color from mAlpha. It keeps
 * whatever RGB color earlier styling left on the paint.
 */
package com.dortefen.vshow.library.ui.typerwriter

import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan

class AlphaSizeSpan(private val mSize: Int, private var mAlpha: Float = 0f) :
    AbsoluteSizeSpan(mSize), BaseSpan {
    override fun getMAlpha(): Float {
        return mAlpha
    }

    override fun setMAlpha(alpha: Float) {
        mAlpha = alpha
    }

    override fun updateDrawState(tp: TextPaint) {
        // super applies the size first, then only the alpha byte of the color is replaced.
        super.updateDrawState(tp)
        tp.color = getColor(tp.color)
    }

    fun getMSize(): Int {
        return mSize
    }
}
