/*
 * Carries the fields for saving or updating a room, as a Parcelable that can travel between
 * Android components.
 */
package com.dortefen.vshow.app.data

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Only applicationScene, videoId, name, beginTime and endTime lack defaults; videoId accepts any
 * Number subtype.
 */
@Keep
@Parcelize
data class SaveOrUpdateRoomRequest(
    val applicationRange: Int = 2,
    val applicationScene: Int,
    val videoId: Number,
    val rtmpUrl: String = "",
    val secretKey: String = "",
    val name: String,
    val liveForm: Int = 2,
    val liveCastUrl: String = "",
    val beginTime: Long,
    val endTime: Long
) : Parcelable
