/*
 * Holds one popup id, read from the JSON key popupId and passed between components as a
 * Parcelable.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ReadPop (
    @SerializedName("popupId")
    val popupId: Int
) : Parcelable
