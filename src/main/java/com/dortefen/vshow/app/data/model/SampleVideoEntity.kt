package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import j4.c

import kotlinx.parcelize.Parcelize

/**
 * Only thumbnail has a default. id alone may be null, and every other field must be supplied.
 */
@Keep
@Parcelize
data class SampleVideoEntity(
    @c("id") var id: String?,
    @c("name") var name: String,
    @c("thumbnail") var thumbnail: String = "",
    @c("videoLength") var videoLength: String,
    @c("updateTime") var updateTime: String,
    @c("videoSize") var videoSize: String,
    @c("videoUrl") var videoUrl: String
) : Parcelable
