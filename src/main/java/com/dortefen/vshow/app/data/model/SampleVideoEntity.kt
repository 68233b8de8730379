/*
 * Describes one sample video parsed from JSON; every field is a var so it can be edited after
 * parsing, and only id may be null.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Length, size and update time are kept as the strings received, with no numeric parsing.
 */
@Keep
@Parcelize
data class SampleVideoEntity(
    @SerializedName("id") var id: String?,
    @SerializedName("name") var name: String,
    @SerializedName("thumbnail") var thumbnail: String = "",
    @SerializedName("videoLength") var videoLength: String,
    @SerializedName("updateTime") var updateTime: String,
    @SerializedName("videoSize") var videoSize: String,
    @SerializedName("videoUrl") var videoUrl: String
) : Parcelable
