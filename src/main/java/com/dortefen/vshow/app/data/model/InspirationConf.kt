package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * All fields are optional. A null tag list is not the same as an empty list, so check for null
 * before reading it.
 */
@Parcelize
data class InspirationConf(
    @c("type")
    val type: String? = null,

    @c("recipe")
    val recipe: InspirationRecipe? = null,

    @c("refer")
    val refer: InspirationRefer? = null,

    @c("tag")
    val tag: List<String>? = null,

    @c("button")
    val button: String? = null,

    @c("jump")
    val jump: String? = null
) : Parcelable
