/*
 * Same shape as TitleTag plus a referMessage string; every field has a default, so JSON missing a
 * key still yields a usable instance.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TitleTagV3(
    @SerializedName("tags")var tags : String = "",
    @SerializedName("title")var title : String = "",
    @SerializedName("referMessage") var referMessage : String = "",
    @SerializedName("keywords")var keywords : List<String> = listOf(),
): Parcelable
