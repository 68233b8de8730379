/*
 * Holds the current list of selected audio items, empty by default, in a form that can be written
 * to a Parcel.
 */
package com.dortefen.vshow.ui.magic.audio.data.vm

import android.os.Parcelable

import com.dortefen.vshow.ui.magic.audio.data.model.SystemAudio

import kotlinx.parcelize.Parcelize

@Parcelize
data class State(val selection: MutableList<SystemAudio> = mutableListOf()) : Parcelable
