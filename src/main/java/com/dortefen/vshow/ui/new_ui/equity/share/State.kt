/*
 * Parcelable screen state whose dataSource list defaults to empty; Parcelize generates the
 * parceling code.
 */
package com.dortefen.vshow.ui.new_ui.equity.share

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val dataSource: List<String> = ArrayList()
) : Parcelable
