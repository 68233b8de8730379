package com.dortefen.vshow.ui.new_ui.xhs.industry.data

import android.os.Parcelable
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * id defaults to an empty string, so only text is required.
 */
@Parcelize
data class IndustryType(
    @c("id")
    val id: String = "",
    @c("text")
    val text: String) : Parcelable{

}
