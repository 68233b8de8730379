/*
 * Holds one label and value string pair from a conf's recipe; both are nullable and default to
 * null.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class InspirationRecipe(
    @SerializedName("label")
    val label: String? = null,

    @SerializedName("value")
    val value: String? = null
) : Parcelable
