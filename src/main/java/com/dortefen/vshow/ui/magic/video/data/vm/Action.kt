/*
 * Inputs to the vm package: replace the selection, start an upload, set whether thumbnails are
 * needed, or set the request key.
 */
package com.dortefen.vshow.ui.magic.video.data.vm

import com.dortefen.vshow.ui.magic.video.data.model.SystemVideo

sealed class Action {

    data class SelectionChanged(val selection: List<SystemVideo>) : Action()

    data object Upload : Action()

    data class SyncNeedThumbnail(val needThumbnail: Boolean) : Action()

    data class UploadRequestKey(val requestKey: String) : Action()
}
