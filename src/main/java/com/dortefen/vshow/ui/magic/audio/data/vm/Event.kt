/*
 * Lists the event kinds: loading shown or dismissed, upload done with URL strings, and retry.
 */
package com.dortefen.vshow.ui.magic.audio.data.vm

internal sealed class Event {

    data object LoadingShow : Event()

    data class UploadDone(val urls: List<String>) : Event()

    data object LoadingDismiss : Event()

    data object Retry : Event()

}
