/*
 * Preview state holding position and video id; Parcelable so it fits in a Bundle.
 */
package com.dortefen.vshow.ui.new_ui.train.preview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class State(val position: Long = 0, val id: String = "") : Parcelable
