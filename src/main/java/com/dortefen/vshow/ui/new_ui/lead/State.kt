/*
 * Parcelable lead-list state: the option lists start empty until fetched, while status, age and
 * gender, starting at 0, are the filters given to the clue paging source.
 */
package com.dortefen.vshow.ui.new_ui.lead

import android.os.Parcelable

import com.dortefen.vshow.app.data.business.ClueAge
import com.dortefen.vshow.app.data.business.ClueGender
import com.dortefen.vshow.app.data.business.ClueStatus

import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val clueStatus: ArrayList<ClueStatus> = arrayListOf(),
    val clueAges: ArrayList<ClueAge> = arrayListOf(),
    val clueGenders: ArrayList<ClueGender> = arrayListOf(),
    val status : Int = 0,
    val age: Int = 0,
    val gender: Int = 0
) : Parcelable
