/*
 * Carries an industry and a task ID with a fixed default type string, and only industry and taskId
 * must be supplied by callers.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class IndustryKeywordRequest(
    @SerializedName("type")
    val type: String = "关键字",
    @SerializedName("industry")
    val industry: String,
    @SerializedName("taskId")
    val taskId: String) : Parcelable{

}
