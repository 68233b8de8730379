/*
 * Pairs an integer type with its text, using fixed JSON keys, as a Parcelable.
 */
package com.dortefen.vshow.app.data

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Both fields are required, non-null constructor parameters.
 */
@Keep
@Parcelize
data class ToolsCheck(
    @SerializedName("type")
    val type: Int,
    @SerializedName("text")
    val text: String
) : Parcelable
