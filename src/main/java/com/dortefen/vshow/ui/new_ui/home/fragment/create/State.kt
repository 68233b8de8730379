/*
 * Immutable, parcelable snapshot of view settings: three visibility flags defaulting to true,
 * project and child app type lists, and the selected group and industry.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.create

import android.os.Parcelable

import com.dortefen.vshow.ui.new_ui.home.fragment.create.model.ChildAppTypeModel
import com.dortefen.vshow.ui.new_ui.home.fragment.create.model.ChildModel

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code, so every property type must itself be parcelable.
 */
@Parcelize
data class State(
    val showShortVideo: Boolean = true,
    val showLive: Boolean = true,
    val showXhs: Boolean = true,
    val projectItems: List<ChildModel> = listOf(),
    val childAppType: List<ChildAppTypeModel> = arrayListOf(),
    val groupKey: String = "",
    val groupName: String = "全部",
    val industry: String = "",
) : Parcelable
