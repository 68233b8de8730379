/*
 * Describes a service offering by brand, city, industry, items and features, each read from the
 * JSON key of the same name.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ServiceInfo(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("brandName")
    var brandName: String = "",
    @SerializedName("serviceCity")
    var serviceCity: String = "",
    @SerializedName("serviceIndustry")
    var serviceIndustry: String = "",
    @SerializedName("serviceItems")
    var serviceItems: String = "",
    @SerializedName("serviceFeatures")
    var serviceFeatures: String = ""
) : Parcelable
