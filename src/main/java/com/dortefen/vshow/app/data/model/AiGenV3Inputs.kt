/*
 * Carries the city, category and creation type for an AiGenV3 request, nested under its inputs key
 * when Gson serializes the wrapper.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * businessName, type and referMessage default to empty strings rather than null, so a Kotlin
 * caller can leave them out and they stay non-null.
 */
@Keep
@Parcelize
data class AiGenV3Inputs(
    @SerializedName("cityName")
    val cityName: String,
    @SerializedName("cateName")
    val cateName: String,
    @SerializedName("businessName")
    val businessName: String = "",
    @SerializedName("createType")
    val createType: String,
    @SerializedName("type")
    val type: String = "",
    @SerializedName("referMessage")
    val referMessage: String = ""
) : Parcelable
