package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

//人设对象
@Keep
@Parcelize
data class Theme(
    @SerializedName("themeId")  val themeId: Long,
    @SerializedName("themeName") val themeName: String
) : Parcelable
