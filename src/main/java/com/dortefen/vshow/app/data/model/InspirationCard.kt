/*
 * Describes one inspiration card parsed from JSON by Gson, with its settings nested under the conf
 * key; every field defaults to null, so callers must handle absent values.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so a card and its nested conf can be passed in bundles.
 */
@Parcelize
data class InspirationCard(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("subject")
    val subject: String? = null,

    @SerializedName("thumbnail")
    val thumbnail: String? = null,

    @SerializedName("videoUrl")
    val videoUrl: String? = null,

    @SerializedName("preview")
    val preview: String? = null,

    @SerializedName("conf")
    val conf: InspirationConf? = null
) : Parcelable
