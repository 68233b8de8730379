/*
 * User requests for the submit view model; Submit shows a toast unless told otherwise.
 */
package com.dortefen.vshow.ui.new_ui.ai.submit

sealed class Action {
    data class Submit(val params: String, val type: String, val toast: Boolean = true) : Action()
}
