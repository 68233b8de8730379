/*
 * Wraps the JSON field data as one string; a plain class, so equality is by reference.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class ToolsCheckResult(
    @SerializedName("data")
    val data: String
) : Parcelable
