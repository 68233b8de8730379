/*
 * Parcelable screen state holding the selected topic, empty by default.
 */
package com.dortefen.vshow.ui.new_ui.xhs.topic.preview

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val selected: String = ""
) : Parcelable
