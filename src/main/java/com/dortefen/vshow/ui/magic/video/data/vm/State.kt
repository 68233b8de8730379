/*
 * Parcelable holder of the chosen videos, request key and thumbnail flag, with nothing selected
 * and no thumbnail by default.
 */
package com.dortefen.vshow.ui.magic.video.data.vm

import android.os.Parcelable

import com.dortefen.vshow.ui.magic.video.data.model.SystemVideo

import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val selection: List<SystemVideo> = arrayListOf(),
    val requestKey: String = "",
    val needThumbnail: Boolean = false
) : Parcelable {

}
