package com.dortefen.vshow.app.data

import android.os.Parcelable

import androidx.annotation.Keep

import j4.c

import kotlinx.parcelize.Parcelize

/**
 * Only index has a default, 0; every other field must be supplied.
 */
@Parcelize
@Keep
data class LiveStreamingVideo(
    @c("id")
    var id: Number,
    @c("name")
    var name: String,
    @c("url")
    var url: String,
    @c("index")
    var index: Int =0,
    @c("thumbnail")
    var thumbnail: String,
    @c("length")
    var length: String,
) : Parcelable
