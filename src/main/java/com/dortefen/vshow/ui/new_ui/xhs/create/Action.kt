/*
 * Actions the create screen sends to its view model for handling.
 */
package com.dortefen.vshow.ui.new_ui.xhs.create

sealed class Action {
    data class GenerateNote(val input: String) : Action()
}
