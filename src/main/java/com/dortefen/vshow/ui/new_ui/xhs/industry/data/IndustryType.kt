/*
 * Pairs a required text with an id that defaults to empty, and is Parcelable for Android bundles.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IndustryType(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("text")
    val text: String) : Parcelable{

}
