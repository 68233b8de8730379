/*
 * Parcelable holder of the image list and an optional TxtGen, with defaults so that State() gives
 * an empty starting value.
 */
package com.dortefen.vshow.ui.new_ui.xhs.publish

import android.os.Parcelable

import com.dortefen.vshow.app.data.model.TxtGen

import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val images:List<String> = ArrayList(),
    val txtGen:TxtGen? = null,
) : Parcelable
