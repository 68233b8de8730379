/*
 * Groups AudioData items under one materialType with an optional serviceIndustry; @Keep keeps the
 * field names that Gson reads by reflection.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MaterialData(
    @SerializedName("materialType") val materialType: Int,//1-人像，2-音频，3-视频，4-文章文案
    @SerializedName("serviceIndustry") val serviceIndustry: String = "",
    @SerializedName("materialList") val materialList: List<AudioData>
) : Parcelable
