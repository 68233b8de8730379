package com.dortefen.vshow.app.data.business

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import q7.c
import q7.d

/**
 * Kept from shrinking and Parcelable; ClueStatusJsonAdapter treats both fields as required.
 */
@Keep
@Parcelize
@d(generateAdapter = true)
data class ClueStatus(
    @c(name = "name")
    val name: String,
    @c(name = "value")
    val value: Int,
) : Parcelable
