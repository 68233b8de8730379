/*
 * Holds one version string from the JSON key "version", parcelable between Android components.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Keep stops code shrinking from removing or renaming the fields Gson reads by reflection.
 */
@Keep
@Parcelize
data class TargetVersion(
    @SerializedName("version")
    val version: String = "",
):Parcelable
