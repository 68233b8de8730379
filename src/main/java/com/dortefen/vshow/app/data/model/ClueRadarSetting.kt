package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * City and category fields are nullable; newClueCount defaults to zero when not passed.
 */
@Keep
@Parcelize
data class ClueRadarSetting(

    @c("dispCityId") val dispCityId: Int?,
    @c("dispCateId") val dispCateId: Int?,
    @c("cityName") val cityName: String?,
    @c("cateName") val cateName: String?,
    @c("newClueCount") val newClueCount: Int = 0,
    @c("id") val id: String
) : Parcelable
