package com.dortefen.vshow.ui.new_ui.child

import android.os.Parcelable

import com.dortefen.vshow.app.extension.isImageUrl
import com.dortefen.vshow.app.extension.isVideoUrl

import j4.c

import kotlinx.parcelize.Parcelize

@Parcelize
data class TemplateData(
    @c("appName")
    val appName: String,
    @c("appCover")
    val appCover: String,

    @c("appIntroduction")
    val appIntroduction: String,
    @c("appTitle")
    val appTitle: String,
    @c("id")
    val id: Int,
    @c("appType")
    val appType: Int,
    @c("appInnerBtnName")
    val appInnerBtnName: String,

    var cateName: String = "",
) : Parcelable {
    /**
     * Video is tested before image, so a cover matching both counts as Video. Neither gives null.
     */
    fun getCoverType(): MediaType? {
        return when {
            appCover.isVideoUrl() -> MediaType.Video
            appCover.isImageUrl() -> MediaType.Image
            else -> null
        }
    }
}
