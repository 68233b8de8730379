/*
 * One-shot UI events sent by the SSE preview ViewModel for loading, errors, new message items and
 * messages.
 */
package com.dortefen.vshow.ui.new_ui.sse

import com.dortefen.vshow.ui.new_ui.sse.model.MessageItem

sealed class Event {
    data object ShowLoading : Event()
    data object HideLoading : Event()
    data object PreviewError : Event()
    /**
     * Carries the stream error text.
     */
    data class SubmitError(val errorMessage: String) : Event()
    data class AddMessageItem(val messageItem: MessageItem) : Event()
    data class Message(val message: String) : Event()
}
