package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to an empty string, so PartSave() builds without arguments.
 */
@Keep
@Parcelize
data class PartSave(
    @c("brandName")
    val brandName: String = "",
    @c("serviceCity")
    val serviceCity: String = "",
    @c("serviceIndustry")
    val serviceIndustry: String = ""
) : Parcelable
