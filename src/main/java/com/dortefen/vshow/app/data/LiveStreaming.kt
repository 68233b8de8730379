/*
 * Holds one live-streaming room record that Gson reads from JSON by the SerializedName keys.
 * Parcelize generates the Parcelable code, so the record can travel between Android components.
 * Keep stops code shrinking from removing or renaming it, because Gson finds fields by reflection.
 * liveCount has no SerializedName, so Gson matches it by its own field name.
 */
package com.dortefen.vshow.app.data

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * When Kotlin code calls the constructor, omitted fields get -1 or an empty string; id and status
 * have no default, so every caller must pass them.
 */
@Parcelize
@Keep
data class LiveStreaming(
    @SerializedName("id")
    var id: Int,
    @SerializedName("applicationScene")
    var applicationScene: Int = -1,
    @SerializedName("haveLive")
    var haveLive: Int = -1,
    @SerializedName("haveLiving")
    var haveLiving: String = "",
    @SerializedName("beginTime")
    var beginTime: String = "",
    @SerializedName("createTime")
    var createTime: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("roomId")
    var roomId: String = "",
    @SerializedName("status")
    var status: Int,
    @SerializedName("updateTime")
    var updateTime: String = "",
    @SerializedName("userId")
    var userId: String ="",
    @SerializedName("userName")
    var userName: String ="",
    @SerializedName("videoName")
    var videoName: String ="",
    @SerializedName("thumbnail")
    var thumbnail: String ="",
    var liveCount: LiveCount?=null,
) : Parcelable
