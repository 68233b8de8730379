/*
 * Shared alpha contract for the spans: each span stores mAlpha, and getColor merges it into a
 * color. Example: mAlpha 0.5 truncates to 127, so 0xFF336699 becomes 0x7F336699.
 */
package com.dortefen.vshow.library.ui.typerwriter

import kotlin.math.max
import kotlin.math.min

interface BaseSpan {
    /**
     * 获取带透明度的颜色
     */
    fun getColor(color: Int): Int {
        val alpha: Int = (255 * getMAlpha()).toInt()
        return (alpha shl 24) or (color and 0xFFFFFF)
    }

    fun getMAlpha(): Float

    fun setAlpha(alpha: Float) {
        // setAlpha clamps the value to 0..1, while setMAlpha stores it as given. Callers that skip
        // setAlpha must keep it in range so the alpha fits one byte.
        setMAlpha(max(min(alpha, 1f), 0f))
    }

    fun setMAlpha(alpha: Float)
}
