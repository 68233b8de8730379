package com.dortefen.vshow.ui.magic.video.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * @property duration 时长
 */
@Parcelize
data class VideoWithThumbnail(
    val videoUrl: String,
    val thumbnailUrl: String,
    val duration: Float
) : Parcelable
