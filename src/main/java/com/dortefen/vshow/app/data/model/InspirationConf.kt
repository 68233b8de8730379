/*
 * Carries the optional settings under an inspiration card's conf key, grouping a recipe, a
 * reference and tags with button and jump strings.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor that Gson can use.
 */
@Parcelize
data class InspirationConf(
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("recipe")
    val recipe: InspirationRecipe? = null,

    @SerializedName("refer")
    val refer: InspirationRefer? = null,

    @SerializedName("tag")
    val tag: List<String>? = null,

    @SerializedName("button")
    val button: String? = null,

    @SerializedName("jump")
    val jump: String? = null
) : Parcelable
