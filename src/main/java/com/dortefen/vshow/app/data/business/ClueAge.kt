/*
 * Holds one age option as a display name and an integer value, for JSON and Parcelable use.
 */
package com.dortefen.vshow.app.data.business

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class ClueAge(
        @Json(name = "name")
        val name: String,

        @Json(name = "value")
        val value: Int

): Parcelable
