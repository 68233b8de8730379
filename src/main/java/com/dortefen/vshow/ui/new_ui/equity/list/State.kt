/*
 * Parcelable screen state that holds the list of equity records, which is empty by default.
 */
package com.dortefen.vshow.ui.new_ui.equity.list

import com.dortefen.vshow.ui.new_ui.equity.list.model.EquityRecord
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class State(
    val dataSource: List<EquityRecord> = mutableListOf()
) : Parcelable
