/*
 * GenerateImageDTO carries tags, a title and DocDTO sections as Parcelable, Gson-mapped data;
 * keywords and pageFrom are optional and default to null when omitted in Kotlin.
 */
package com.dortefen.vshow.app.data.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class GenerateImageDTO(
    @SerializedName("tags")
    val tags: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("docs")
    val docs: List<DocDTO>,

    @SerializedName("keywords")
    val keywords: List<String>? = null,

    @SerializedName("pageFrom")
    val pageFrom: String? = null,
): Parcelable
