/*
 * Holds the chosen footage videos, empty by default; Parcelize generates the Parcelable
 * implementation from this constructor.
 */
package com.dortefen.vshow.ui.new_ui.video.fragment.material

import android.os.Parcelable

import com.dortefen.vshow.app.data.model.FootageVideo

import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val selection : List<FootageVideo> = mutableListOf(),
) : Parcelable
