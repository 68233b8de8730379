/*
 * Sealed set of signals sent out to the screen: permissions, refresh, loading, messages and dialog
 * control.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.gallery.video

import com.dortefen.vshow.app.data.model.Gallery

sealed class Event  {
    data class RequestPermission(val permission: String) : Event()
    data object Refresh : Event()
    data object ShowLoading : Event()
    data object HideLoading: Event()
    data class ShowMessage(val message: String) : Event()
    data class ShowMessageResId(val messageResId: Int) : Event()
    /**
     * Holds the whole Gallery, while Action.Rename holds only an id and the new name.
     */
    data class Rename(val gallery: Gallery) : Event()
    data object HideOperationDialog : Event()
}
