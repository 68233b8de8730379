/*
 * Holds the texts and recording limits of one video component, which Gson reads from JSON under
 * the @SerializedName keys and which passes between Android components as a Parcelable.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so a key missing from the JSON keeps it: duration from 10 to 60,
 * quality 0, and bit rate 200_0000, which is 2,000,000.
 */
@Keep
@Parcelize
data class VideoComponent(
    @SerializedName("primaryTitle")
    val primaryTitle: String = "",
    @SerializedName("secondTitle")
    val secondTitle: String = "",
    @SerializedName("funcDesc")
    val funcDesc: String = "",
    @SerializedName("videoMinDuration")
    val videoMinDuration: Int = 10,
    @SerializedName("videoMaxDuration")
    val videoMaxDuration: Int = 60,
    @SerializedName("tips")
    val tips: String = "",
    @SerializedName("videoPreviewTips")
    val videoPreviewTips: String = "",
    @SerializedName("videoQuality")
    val videoQuality: Int = 0,
    @SerializedName("videoEncodingBitRate")
    val videoEncodingBitRate: Int = 200_0000
) : Parcelable
