package com.dortefen.vshow.app.data

import android.os.Parcelable

import androidx.annotation.Keep

import j4.c

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class LiveStreaming(
    @c("id")
    var id: Int,
    @c("applicationScene")
    var applicationScene: Int = -1,
    @c("haveLive")
    var haveLive: Int = -1,
    @c("haveLiving")
    var haveLiving: String = "",
    @c("beginTime")
    var beginTime: String = "",
    @c("createTime")
    var createTime: String = "",
    @c("name")
    var name: String = "",
    @c("roomId")
    var roomId: String = "",
    @c("status")
    var status: Int,
    @c("updateTime")
    var updateTime: String = "",
    @c("userId")
    var userId: String ="",
    @c("userName")
    var userName: String ="",
    @c("videoName")
    var videoName: String ="",
    @c("thumbnail")
    var thumbnail: String ="",
    var liveCount: LiveCount?=null,
) : Parcelable
