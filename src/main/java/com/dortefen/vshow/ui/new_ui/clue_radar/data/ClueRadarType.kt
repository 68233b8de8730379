/*
 * A named integer type that can be parcelled, is kept by shrinking tools, and has a generated
 * Moshi adapter reading the JSON fields "name" and "value".
 */
package com.dortefen.vshow.ui.new_ui.clue_radar.data

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class ClueRadarType(
    @Json(name = "name")
    val name: String,
    @Json(name = "value")
    val value: Int
): Parcelable
