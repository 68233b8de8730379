/*
 * A parcelable holder for one optional tip string, which Gson fills from the JSON key
 * generatingTips.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class GeneratingTips(
    @SerializedName("generatingTips") val generatingTips: String? = null
) : Parcelable
