/*
 * One-off outcomes: upload results as plain URLs, as videos with thumbnails or as videos with
 * durations, plus a retry signal and showing or dismissing loading.
 */
package com.dortefen.vshow.ui.magic.video.data.vm

import com.dortefen.vshow.ui.magic.video.data.model.SelectVideoWithDuration
import com.dortefen.vshow.ui.magic.video.data.model.VideoWithThumbnail

sealed class Event {
    data class UploadDone(val urls: List<String>) : Event()

    data class UploadDoneWithThumbnail(val results: List<VideoWithThumbnail>) : Event()

    data class UploadDoneWithDuration(val results: List<SelectVideoWithDuration>) : Event()

    data object Retry : Event()
    data object LoadingShow : Event()
    data object LoadingDismiss : Event()
}
