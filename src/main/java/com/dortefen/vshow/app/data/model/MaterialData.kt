package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import j4.c

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MaterialData(
    @c("materialType") val materialType: Int,//1-人像，2-音频，3-视频，4-文章文案
    @c("serviceIndustry") val serviceIndustry: String = "",
    @c("materialList") val materialList: List<AudioData>
) : Parcelable
