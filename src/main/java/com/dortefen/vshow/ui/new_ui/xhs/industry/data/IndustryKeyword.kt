package com.dortefen.vshow.ui.new_ui.xhs.industry.data

import android.os.Parcelable
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel in a Bundle; bizname has a fixed default, and pageFrom stays mutable
 * and nullable.
 */
@Parcelize
data class IndustryKeyword(
    @c("bizname")
    val bizname: String = "dsx_xhs_note",
    @c("inputs")
    val inputs:IndustryKeywordRequest,
    @c("pageFrom")
    var pageFrom: String? = null
) : Parcelable
