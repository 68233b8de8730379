package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

//人设子项
@Keep
@Parcelize
data class SubTopic(
    @SerializedName("subject") val subject:String,
    @SerializedName("subset") val subset:List<String>,

) : Parcelable
