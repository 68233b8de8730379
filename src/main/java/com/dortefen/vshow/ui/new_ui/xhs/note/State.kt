/*
 * Parcelable state holding an optional TxtGen, which is null until one is set.
 */
package com.dortefen.vshow.ui.new_ui.xhs.note

import com.dortefen.vshow.app.data.model.TxtGen
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class State(val txtGen: TxtGen? = null) : Parcelable
