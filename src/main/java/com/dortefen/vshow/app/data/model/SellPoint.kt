/*
 * Wraps a list of selling-point strings, mapping the JSON key sellPoints to the property spots.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SellPoint(
    @SerializedName("sellPoints")
    val spots: List<String>
) : Parcelable
