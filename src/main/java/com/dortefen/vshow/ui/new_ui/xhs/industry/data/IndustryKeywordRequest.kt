package com.dortefen.vshow.ui.new_ui.xhs.industry.data

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class IndustryKeywordRequest(
    @c("type")
    val type: String = "关键字",
    @c("industry")
    val industry: String,
    @c("taskId")
    val taskId: String) : Parcelable{

}
