/*
 * Parcelable screen state holding the entered content, the chosen style and the style options, all
 * empty by default.
 */
package com.dortefen.vshow.ui.new_ui.xhs.creation

import android.os.Parcelable

import com.dortefen.vshow.app.data.model.XhsCreationStyle

import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val content: String = "",
    val style: String = "",
    val xhsCreationStyle: ArrayList<XhsCreationStyle> = arrayListOf()
) : Parcelable
