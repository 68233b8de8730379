/*
 * Describes one production item as Gson reads it from JSON. Each property maps to the key named in
 * its SerializedName. As a Parcelable, it can travel in an Intent or Bundle.
 */
package com.dortefen.vshow.app.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * No property has a default, so calling the constructor from Kotlin requires every value.
 */
@Keep
@Parcelize
data class Production(
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("source")
    var source: Int,
    @SerializedName("status")
    var status: Int,
    @SerializedName("thumbnail")
    var thumbnail: String,
    @SerializedName("updateTime")
    var updateTime: String,
    @SerializedName("videoLength")
    var videoLength: String,
    @SerializedName("videoSize")
    var videoSize: String,
    @SerializedName("videoUrl")
    var videoUrl: String
): Parcelable
