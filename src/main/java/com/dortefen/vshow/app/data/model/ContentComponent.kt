/*
 * Holds the titles, tips and content length bounds for a content entry, parsed through Gson's
 * serialized names and passed between Android components as a Parcelable.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter has a default, so the length bounds are 100 and 500 unless values
 * are given.
 */
@Keep
@Parcelize
data class ContentComponent(
    @SerializedName("primaryTitle")
    val primaryTitle: String = "",
    @SerializedName("secondTitle")
    val secondTitle: String = "",
    @SerializedName("contentMinLength")
    val contentMinLength: Int = 100,
    @SerializedName("contentMaxLength")
    val contentMaxLength: Int = 500,
    @SerializedName("tips")
    val tips: String = ""
) : Parcelable
