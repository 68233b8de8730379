/*
 * Signals to the screen: show or hide loading, upload finished with ids, or retry.
 */
package com.dortefen.vshow.ui.new_ui.video.fragment.material

sealed class Event {
    object LoadingShow : Event()

    object LoadingDismiss : Event()

    data class UploadDone(val ids : List<String>) : Event()

    object Retry : Event()
}
