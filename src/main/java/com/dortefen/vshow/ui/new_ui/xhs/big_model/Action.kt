/*
 * Actions with a single case, GenerateNote, which carries an input string.
 */
package com.dortefen.vshow.ui.new_ui.xhs.big_model

sealed class Action {
    data class GenerateNote(val input: String) : Action()
}
