package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * Kotlin callers may omit type, which defaults to 1; url is always required.
 */
@Keep
@Parcelize
data class MediaDetect(
    @c("type")
    val type: Int = 1,
    @c("url")
    val url: String
) : Parcelable
