/*
 * Defines one-shot UI events for the clue radar settings screen: loading indicator show/dismiss, a
 * text message, and completion.
 */
package com.dortefen.vshow.ui.new_ui.clue_radar.settings

sealed class Event {

    data object LoadingShow : Event()

    data object LoadingDismiss : Event()

    data class Message(val message: String) : Event()

    data object Done : Event()

}
