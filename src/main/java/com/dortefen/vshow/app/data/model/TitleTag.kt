/*
 * Holds a title, a tags string and a keyword list, mapped from JSON fields of the same names and
 * parcelable between Android components.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TitleTag(
    @SerializedName("tags")var tags : String = "",
    @SerializedName("title")var title : String = "",
    @SerializedName("keywords")var keywords : List<String> = listOf(),
): Parcelable
