/*
 * Parcelable picker state holding selected images in a mutable list, empty by default.
 */
package com.dortefen.vshow.ui.magic.image.data.vm

import android.os.Parcelable

import com.dortefen.vshow.ui.magic.image.data.model.SystemImage

import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val selection: MutableList<SystemImage> = mutableListOf(),
) : Parcelable
