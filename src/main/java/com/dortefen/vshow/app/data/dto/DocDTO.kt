package com.dortefen.vshow.app.data.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One paragraph of a generated note: its subtitle and its body text.
 */
@Parcelize
@Keep
data class DocDTO(
    @SerializedName("subTitle")
    val subTitle: String,
    @SerializedName("content")
    val content: String,
) : Parcelable
