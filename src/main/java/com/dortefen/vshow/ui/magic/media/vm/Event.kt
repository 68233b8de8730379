/*
 * One-shot outputs from the media view model: loading show and dismiss, a retry signal, and two
 * upload-complete events that each carry a SystemMedia list.
 */
package com.dortefen.vshow.ui.magic.media.vm

import com.dortefen.vshow.ui.magic.media.data.model.SystemMedia

sealed class Event {

    data object LoadingShow : Event()

    data object LoadingDismiss : Event()

    data object Retry : Event()

    data class UploadDone(val medias: List<SystemMedia>) : Event()

    /**
     * @property results [SystemMedia] 列表
     */
    data class UploadDoneWithDuration(val results: List<SystemMedia>) : Event()
}
