/*
 * One-flag parcelable state whose Parcel code @Parcelize generates; tag defaults to true.
 */
package com.dortefen.vshow.ui.new_ui.train

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class State(val tag: Boolean = true) : Parcelable
