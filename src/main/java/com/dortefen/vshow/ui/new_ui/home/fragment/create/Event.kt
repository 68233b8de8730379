/*
 * Sealed set of one-off signals: show the filter, refresh, client equity found or not found with a
 * message, and a new child app type list.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.create

import com.dortefen.vshow.ui.new_ui.home.fragment.create.model.ChildAppTypeModel

sealed class Event {
    data object ShowFilter : Event()
    data object Refresh : Event()
    data object HasFindClientEquity : Event()
    data class NoFindClientEquity(val message: String) : Event()
    data class UpdateChildAppType(val childAppType: List<ChildAppTypeModel>) : Event()
}
