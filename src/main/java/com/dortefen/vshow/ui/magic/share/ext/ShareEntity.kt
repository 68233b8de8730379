/*
 * Data class holding one video URL, with generated equals, hashCode and copy.
 */
package com.dortefen.vshow.ui.magic.share.ext

data class ShareEntity(
    val videoUrl: String
)
