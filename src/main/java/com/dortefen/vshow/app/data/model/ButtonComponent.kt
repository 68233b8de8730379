package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * The content falls back to an empty string when none is supplied.
 */
@Parcelize
@Keep
data class ButtonComponent(
    @c("content") val content: String = ""
) : Parcelable
