/*
 * Wraps a single audio url from JSON so it can travel as a Parcelable.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AudioData(
    @SerializedName("url") val url: String,
) : Parcelable
