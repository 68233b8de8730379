/*
 * Wraps an IndustryKeywordRequest with a default bizname for Gson serialization, and pageFrom is
 * its only mutable field, starting null.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IndustryKeyword(
    @SerializedName("bizname")
    val bizname: String = "dsx_xhs_note",
    @SerializedName("inputs")
    val inputs:IndustryKeywordRequest,
    @SerializedName("pageFrom")
    var pageFrom: String? = null
) : Parcelable
