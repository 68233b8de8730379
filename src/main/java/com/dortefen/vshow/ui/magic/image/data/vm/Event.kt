/*
 * One-off picker outcomes: uploaded URLs, a retry, and loading indicator show or hide.
 */
package com.dortefen.vshow.ui.magic.image.data.vm

sealed class Event {
    data class UploadDone(val urls: List<String>) : Event()
    data object Retry : Event()
    data object LoadingShow : Event()
    data object LoadingDismiss : Event()
}
