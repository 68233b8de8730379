/*
 * Lists, as a sealed set, the requests the video gallery code can receive: fetching cards and
 * summaries, downloading, acting on, deleting or renaming items, and setting status flags. A
 * `when` over it can therefore be exhaustive.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.gallery.video

import com.dortefen.vshow.app.data.model.ConfirmState
import com.dortefen.vshow.app.data.model.Gallery
import com.dortefen.vshow.app.data.model.GalleryStatus
import com.dortefen.vshow.app.data.model.Operation
import com.dortefen.vshow.ui.new_ui.home.fragment.gallery.video.model.DownloadType

sealed class Action {
    data object FetchInspirationCard : Action()
    data object FetchVideoSummary : Action()
    data class Download(val type: DownloadType): Action()
    /**
     * Unlike Download, this carries the target gallery and the chosen operation along with the
     * type.
     */
    data class Operate(val gallery: Gallery, val operation: Operation, val type: DownloadType): Action()
    data class Delete(val id: String) : Action()
    data class Rename(val id: String, val name: String) : Action()
    data class UpdateStatus(val galleryStatus: GalleryStatus) : Action()
    data class UpdateConfirmStatus(val confirmState: ConfirmState) : Action()
    data class UpdateAllStatusData(val hasData: Boolean) : Action()
}
