package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * 内容风格对象
 */
@Keep
@Parcelize
data class XhsCreationStyle(
    @SerializedName("name") val name: String,
    @SerializedName("thumbnail") val thumbnail: String
) : Parcelable
