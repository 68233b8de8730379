/*
 * One-shot preview signals: opening a note preview, showing a message, toggling loading.
 */
package com.dortefen.vshow.ui.new_ui.xhs.topic.preview

import com.dortefen.vshow.app.data.model.TxtGen

sealed class Event {
    data class LaunchNotePreview(val txtGen: TxtGen) : Event()
    data class Message(val message: String) : Event()
    data object ShowLoading : Event()
    data object HideLoading : Event()
}
