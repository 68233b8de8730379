/*
 * Pairs a numeric type with a URL string, parsed by Gson and passed as a Parcelable.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Guide(
    @SerializedName("type") val type: Int,
    @SerializedName("url") val url: String,
) : Parcelable
