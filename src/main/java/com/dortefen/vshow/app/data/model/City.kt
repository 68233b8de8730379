package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from id and name, and both are required.
 */
@Parcelize
@Keep
data class City(
    @c("id") val id: Int,
    @c("name") val name: String,
) : Parcelable
