/*
 * Sealed event set, matchable exhaustively with when: three events carry a payload, and the rest
 * are payload-free show/hide pairs for loading, progress and navigation.
 */
package com.dortefen.vshow.ui.new_ui.ai.submit

import com.dortefen.vshow.ui.new_ui.sse.model.MessageItem

sealed class Event {
    data class AddMessageItem(val messageItem: MessageItem) : Event()
    data class UpdateAgentAnswer(val text: String) : Event()
    data class Message(val message: String) : Event()
    data object ShowLoading : Event()
    data object HideLoading : Event()

    data object ShowProgress : Event()
    data object HideProgress : Event()

    data object ShowNavigation : Event()
    data object HideNavigation : Event()
}
