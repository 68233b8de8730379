package com.dortefen.vshow.app.data

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * type defaults to 1 when omitted; text has no default and must be given.
 */
@Keep
@Parcelize
data class AddText(
    @c("type")
    val type: Int = 1,
    @c("text")
    val text: String,
) : Parcelable
