/*
 * Describes one training video and its playback state, filled by Gson from JSON, with defaults
 * covering missing keys.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * currentTime is a Long count of seconds while videoLength stays a String, so comparing them needs
 * a parse first.
 */
@Keep
@Parcelize
data class TrainVideo(
    @SerializedName("id")var id: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("currentTime") var currentTime: Long = 0, // 显示第几秒
    @SerializedName("videoLength") var videoLength: String = "", // 视频长度
    @SerializedName("videoUrl") var videoUrl: String = "", // 视频地址
    @SerializedName("thumbnail") var thumbnail: String = "", // 封面地址
    @SerializedName("played") var played: Boolean = false, // 是否已播放过
): Parcelable
