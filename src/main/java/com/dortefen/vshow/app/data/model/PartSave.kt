/*
 * Carries brand name, service city and service industry as parcelable, JSON-mapped strings; each
 * defaults to an empty string when a Kotlin caller leaves it out.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PartSave(
    @SerializedName("brandName")
    val brandName: String = "",
    @SerializedName("serviceCity")
    val serviceCity: String = "",
    @SerializedName("serviceIndustry")
    val serviceIndustry: String = ""
) : Parcelable
