/*
 * Holds the inputs of a generation request as a Gson-mapped, parcelable value with three required
 * text fields and three optional nullable ones.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AiGenV2Inputs(
    @SerializedName("industry")
    val industry: String,
    @SerializedName("style")
    val style: String,
    @SerializedName("taskId")
    val taskId: String,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("keywords")
    val keywords: String? = null,
) : Parcelable
