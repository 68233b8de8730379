/*
 * One-off UI events that the view model sends to the create screen to render.
 */
package com.dortefen.vshow.ui.new_ui.xhs.create

import com.dortefen.vshow.app.data.model.TxtGen

sealed class Event {
    data object ShowLoading : Event()
    data object HideLoading : Event()
    data class Message(val message: String) : Event()
    data class LaunchNotePreview(val txtGen: TxtGen) : Event()
}
