/*
 * Describes one video of a live stream, read from JSON by Gson and passed between components as a
 * Parcelable.
 */
package com.dortefen.vshow.app.data

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Only index has a default (0); every other property must be supplied, and length is held as a
 * string.
 */
@Parcelize
@Keep
data class LiveStreamingVideo(
    @SerializedName("id")
    var id: Number,
    @SerializedName("name")
    var name: String,
    @SerializedName("url")
    var url: String,
    @SerializedName("index")
    var index: Int =0,
    @SerializedName("thumbnail")
    var thumbnail: String,
    @SerializedName("length")
    var length: String,
) : Parcelable
