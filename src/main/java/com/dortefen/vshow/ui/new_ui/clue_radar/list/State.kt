/*
 * Parcelable screen state holding only the selected clue data type, which defaults to new clues.
 */
package com.dortefen.vshow.ui.new_ui.clue_radar.list

import android.os.Parcelable

import com.dortefen.vshow.ui.new_ui.clue_radar.data.ClueDataType

import kotlinx.parcelize.Parcelize

@Parcelize
data class State(val dataType: ClueDataType = ClueDataType.NewClue) :
    Parcelable
