/*
 * Defines the two kinds of reference-strip entry: an image, from a URL or a drawable, or a text
 * chip.
 */
package com.dortefen.vshow.ui.widget

import android.graphics.drawable.Drawable

/** 参考素材项，可是图片或文本。 */
sealed class ReferenceItem {
    data class Image(val url: String? = null, val drawable: Drawable? = null) : ReferenceItem()
    data class Text(val text: String) : ReferenceItem()
}
