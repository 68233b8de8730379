package com.dortefen.vshow.app.data.dto

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * demand is the only nullable field; the other four must be non-null strings.
 */
@Parcelize
@Keep
data class GenTitleTagDto(
    @c("produce") val produce: String,
    @c("type") val `type`: String,
    @c("query") val query: String,
    @c("style") val style: String,
    @c("demand") val demand: String?,
): Parcelable
