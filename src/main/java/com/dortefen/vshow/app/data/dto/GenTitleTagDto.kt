/*
 * GenTitleTagDto is a Parcelable, Gson-mapped request holding five strings under matching JSON
 * keys; only demand may be null, and @Keep stops shrinking from removing it.
 */
package com.dortefen.vshow.app.data.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class GenTitleTagDto(
    @SerializedName("produce") val produce: String,
    @SerializedName("type") val `type`: String,
    @SerializedName("query") val query: String,
    @SerializedName("style") val style: String,
    @SerializedName("demand") val demand: String?,
): Parcelable
