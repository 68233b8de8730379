/*
 * Parcelable state that carries a list of IndustryType entries and defaults to an empty list.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry

import android.os.Parcelable
import com.dortefen.vshow.ui.new_ui.xhs.industry.data.IndustryType
import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val systemKeyword:List<IndustryType> = arrayListOf(),
): Parcelable
