package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so any value not supplied becomes an empty string, and the
 * duration range becomes 5 to 15.
 */
@Parcelize
@Keep
data class AudioComponent(
    @c("primaryTitle") val primaryTitle: String = "",
    @c("secondTitle") val secondTitle: String = "",
    @c("tips") val tips :String = "",
    @c("funcDesc") val funcDesc :String = "",
    @c("audioMinDuration") val audioMinDuration: Int = 5,
    @c("audioMaxDuration") val audioMaxDuration: Int = 15,
    @c("audioSampleFirst") val audioSampleFirst: String = "",
    @c("audioSampleSecond") val audioSampleSecond: String = "",
    @c("referenceText") val referenceText: String = ""
) : Parcelable
