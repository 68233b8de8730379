package com.dortefen.vshow.app.data

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * 权益
 */
@Keep
@Parcelize
data class Equity(
    @c("key") val key: String = "",
    @c("unit") val unit: String = "",
    @c("value") val value: String = "",
    @c("name") val name: String = ""
) : Parcelable
