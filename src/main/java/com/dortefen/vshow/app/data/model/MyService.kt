package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * Both fields are non-null with no defaults, so every construction supplies type and tip.
 */
@Keep
@Parcelize
data class MyService(
    @c("type")
    val type: String,
    @c("tip")
    val tip: String
) : Parcelable
