/*
 * Parcelable state holding the optional clue radar settings, which default to null.
 */
package com.dortefen.vshow.ui.new_ui.clue_radar

import android.os.Parcelable

import com.dortefen.vshow.app.data.model.ClueRadarSetting

import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val clueRadarSettings: ClueRadarSetting? = null
) : Parcelable
