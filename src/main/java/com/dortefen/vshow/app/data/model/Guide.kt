package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * Both fields are non-null with no defaults, so every constructor call must pass a type and a url.
 */
@Parcelize
data class Guide(
    @c("type") val type: Int,
    @c("url") val url: String,
) : Parcelable
