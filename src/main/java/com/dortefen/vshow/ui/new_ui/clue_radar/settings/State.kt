/*
 * Holds the settings screen state: the category and province lists to choose from, plus the chosen
 * category, province and city, each null until one is picked.
 */
package com.dortefen.vshow.ui.new_ui.clue_radar.settings

import android.os.Parcelable
import com.dortefen.vshow.app.data.model.ChildCate
import com.dortefen.vshow.app.data.model.City
import com.dortefen.vshow.app.data.model.Province
import kotlinx.parcelize.Parcelize

/**
 * Parcelable through kotlinx.parcelize, so a State can be put in a Bundle; the ChildCate, Province
 * and City types must be parcelable as well for this to compile.
 */
@Parcelize
data class State(
    val childCategory: List<ChildCate> = arrayListOf(),
    val province: List<Province> = arrayListOf(),
    val selectionCate: ChildCate? = null,
    val selectedProvince: Province? = null,
    val selectedCity: City? = null
) : Parcelable
