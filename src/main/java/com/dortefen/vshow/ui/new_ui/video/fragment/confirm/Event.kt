package com.dortefen.vshow.ui.new_ui.video.fragment.confirm

/**
 * One-shot signals to the screen: messages, loading toggles, finish, and the equity pop-up.
 */
sealed class Event {
    data class Message(val message: String) : Event()
    data object LoadingShow : Event()
    data object LoadingHide : Event()

    data object Finish : Event()
    data class ShowCheckPop(val leftEquity: Long):Event()


}
