/*
 * Gson-mapped, parcelable pair of a media URL and an integer type; Kotlin callers that omit type
 * get 1.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MediaDetect(
    @SerializedName("type")
    val type: Int = 1,
    @SerializedName("url")
    val url: String
) : Parcelable
