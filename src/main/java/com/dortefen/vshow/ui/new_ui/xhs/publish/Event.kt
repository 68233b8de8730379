/*
 * Sealed notifications for image list changes (whole list, added items, deleted index) plus
 * signals to show and dismiss loading.
 */
package com.dortefen.vshow.ui.new_ui.xhs.publish

sealed class Event{
    data class ImageSync(
        val images:List<String>
    ) : Event()

    data class ImageAdd(
        val images:List<String>
    ) : Event()

    data class ImageDelete(
        val position:Int
    ) : Event()

    data object LoadingShow : Event()

    data object LoadingDismiss : Event()
}
