/*
 * One-off events the activity handles: messages, and showing or hiding loading.
 */
package com.dortefen.vshow.ui.new_ui.xhs.note_style

/**
 * [NoteStyleSelectionViewModel] 发出的 SideEffect (一次性事件)
 */
sealed class Event {

    data class Message(val message: String) : Event()
    data object ShowLoading : Event()
    data object HideLoading : Event()

}
