/*
 * Events for showing or hiding loading, showing a message, or opening a preview with a TxtGen.
 */
package com.dortefen.vshow.ui.new_ui.xhs.big_model

import com.dortefen.vshow.app.data.model.TxtGen

sealed class Event {
    data object ShowLoading : Event()
    data object HideLoading : Event()
    data class Message(val message: String) : Event()
    data class LaunchNotePreview(val txtGen: TxtGen) : Event()
}
