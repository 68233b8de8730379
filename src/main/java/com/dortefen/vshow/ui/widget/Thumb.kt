/*
 * An image given either as a ready drawable or as a URL string.
 */
package com.dortefen.vshow.ui.widget

import android.graphics.drawable.Drawable

sealed class Thumb {
    data class Local(val drawable: Drawable) : Thumb()
    data class Remote(val url: String) : Thumb()
}
