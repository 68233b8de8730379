package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * Both label and value are optional, so a recipe may carry either one, both, or neither.
 */
@Parcelize
data class InspirationRecipe(
    @c("label")
    val label: String? = null,

    @c("value")
    val value: String? = null
) : Parcelable
