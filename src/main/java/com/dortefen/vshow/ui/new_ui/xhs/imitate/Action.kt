/*
 * Actions for the imitate screen. GenerateNote carries the input text together with a remark.
 */
package com.dortefen.vshow.ui.new_ui.xhs.imitate

sealed class Action {

    data class GenerateNote(val input: String, val remark: String) : Action()
}
