/*
 * Holds a Gson-read setting with optional city and category ids and names, a new-clue count and an
 * id, passable between Android components as a Parcelable.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson builds this without the Kotlin constructor, so an absent newClueCount becomes 0 and an
 * absent id can be null despite its type.
 */
@Keep
@Parcelize
data class ClueRadarSetting(

    @SerializedName("dispCityId") val dispCityId: Int?,
    @SerializedName("dispCateId") val dispCateId: Int?,
    @SerializedName("cityName") val cityName: String?,
    @SerializedName("cateName") val cateName: String?,
    @SerializedName("newClueCount") val newClueCount: Int = 0,
    @SerializedName("id") val id: String
) : Parcelable
