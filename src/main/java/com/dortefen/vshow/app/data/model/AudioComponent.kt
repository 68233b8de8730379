/*
 * Describes an audio component's titles, hints, sample references and allowed recording length,
 * filled from JSON by Gson and passed along as a Parcelable.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so keys missing from the JSON fall back to empty text and a
 * duration range of 5 to 15.
 */
@Parcelize
@Keep
data class AudioComponent(
    @SerializedName("primaryTitle") val primaryTitle: String = "",
    @SerializedName("secondTitle") val secondTitle: String = "",
    @SerializedName("tips") val tips :String = "",
    @SerializedName("funcDesc") val funcDesc :String = "",
    @SerializedName("audioMinDuration") val audioMinDuration: Int = 5,
    @SerializedName("audioMaxDuration") val audioMaxDuration: Int = 15,
    @SerializedName("audioSampleFirst") val audioSampleFirst: String = "",
    @SerializedName("audioSampleSecond") val audioSampleSecond: String = "",
    @SerializedName("referenceText") val referenceText: String = ""
) : Parcelable
