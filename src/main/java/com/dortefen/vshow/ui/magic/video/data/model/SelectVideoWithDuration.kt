package com.dortefen.vshow.ui.magic.video.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * @property url 视频地址
 * @property isAddButton 是否为添加按钮
 * @property duration 时长
 */
@Parcelize
data class SelectVideoWithDuration(
    val duration: Float,
    val url: String,
    val isAddButton: Boolean,
    val videoId: Long
) : Parcelable
