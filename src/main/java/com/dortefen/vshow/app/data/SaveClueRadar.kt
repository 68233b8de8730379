/*
 * Holds one clue radar entry, read from and written to JSON under fixed keys and passed between
 * Android components as a Parcelable.
 */
package com.dortefen.vshow.app.data

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Only cateName and dispCityId lack defaults, so every constructor call must supply them.
 */
@Keep
@Parcelize
data class SaveClueRadar(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("cateName")
    val cateName: String,
    @SerializedName("dispCityId")
    val dispCityId: Int,
    @SerializedName("dispCateId")
    val dispCateId: Int? = null
) : Parcelable
