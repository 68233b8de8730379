/*
 * Holds a management screen's state as a Parcelable value, so it can be saved in a Bundle and
 * restored, with defaults of -1 or empty values.
 */
package com.dortefen.vshow.ui.feature.management

import android.os.Parcelable

import com.dortefen.vshow.app.data.LiveStreamingVideo

import kotlinx.parcelize.Parcelize

@Parcelize
data class ManagementState(
    var information: String = "",

    var server: String = "",
    var secret: String = "",

    var videoId: Number = -1,

    var liveCastUrl: String = "",

    var applicationScene: Int = -1,

    var beginTime: Long = -1,
    var endTime: Long = -1,
    var videoSource: List<LiveStreamingVideo> = listOf(),
    var name: String = "",
    var flowUrl: String = "",
) : Parcelable
