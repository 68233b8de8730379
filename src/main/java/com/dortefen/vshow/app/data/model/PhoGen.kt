package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * Kept from shrinking so these fields keep their names at runtime.
 */
@Parcelize
@Keep
data class PhoGen(
    @c("type")
    val type: Int,

    /**
     * url
     */
    @c("url")
    val url: String

) : Parcelable
