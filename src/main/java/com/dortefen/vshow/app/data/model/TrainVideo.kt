package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import j4.c

import kotlinx.parcelize.Parcelize

/**
 * Defaults describe an unplayed video at 0; videoLength is text, unlike the numeric currentTime.
 */
@Keep
@Parcelize
data class TrainVideo(
    @c("id")var id: String = "",
    @c("name") var name: String = "",
    @c("currentTime") var currentTime: Long = 0, // 显示第几秒
    @c("videoLength") var videoLength: String = "", // 视频长度
    @c("videoUrl") var videoUrl: String = "", // 视频地址
    @c("thumbnail") var thumbnail: String = "", // 封面地址
    @c("played") var played: Boolean = false, // 是否已播放过
): Parcelable
