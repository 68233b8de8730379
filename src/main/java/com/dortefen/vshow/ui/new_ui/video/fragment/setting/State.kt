/*
 * Immutable, parcelable snapshot of the option-setting screen, with every field defaulting to an
 * empty string.
 */
package com.dortefen.vshow.ui.new_ui.video.fragment.setting

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val serviceType: String = "",
    val sellPoints: String = "",
    val cityName: String = ""
) : Parcelable
