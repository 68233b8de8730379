package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so both non-null fields can travel in a Bundle.
 */
@Parcelize
data class AB (
    @c("name")
    val name:String,
    @c("url")
    val url:String
): Parcelable
