/*
 * Holds a label plus lists of image and text strings, read by Gson from the same-named keys; every
 * field may be null.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class InspirationRefer(
    @SerializedName("label") val label: String? = null,
    @SerializedName("image") val image: List<String>? = null,
    @SerializedName("text") val text: List<String>? = null,
) : Parcelable
