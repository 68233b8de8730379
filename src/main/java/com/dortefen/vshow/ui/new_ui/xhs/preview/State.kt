/*
 * Parcelable snapshot of the preview images, the selected index and its URL.
 */
package com.dortefen.vshow.ui.new_ui.xhs.preview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val images: List<String> = ArrayList(),
    val position: Int = 0,
    val preview: String = ""
) : Parcelable
