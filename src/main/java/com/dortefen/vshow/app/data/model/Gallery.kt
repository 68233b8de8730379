package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import j4.c

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Gallery(
        @c("id")
        var id: String,
        @c("name")
        var name: String,
        @c("source")
        var source: Int,
        @c("status")
        var status: Int,
        @c("thumbnail")
        var thumbnail: String = "",
        @c("updateTime")
        var updateTime: String = "",
        @c("createTime")
        var createTime: String = "",
        @c("videoLength")
        var videoLength: String = "",
        @c("videoSize")
        var videoSize: String = "",
        @c("videoUrl")
        var videoUrl: String = "",
        @c("videoType")
        var videoType: Int = 1,
        @c("dataVersion")
        var dataVersion: Int = 1,
        @c("publishText")
        var publishText: String = "",
        @c("templateName")
        var templateName: String?,
        @c("confirmState")
        var confirmState: Int? = 1,
        @c("tag")
        var tag: List<String>? = mutableListOf()
) : Parcelable {

    /**
     * Only videoType 3 gets the image label. Every other value, including the default 1, gets the
     * video label.
     */
    fun getWorkType(): String = if (videoType == 3) "图片" else "视频"
}
