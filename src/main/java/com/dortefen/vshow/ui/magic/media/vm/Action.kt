/*
 * Inputs sent to the media view model: a new selection list, an upload trigger, and a request key
 * string.
 */
package com.dortefen.vshow.ui.magic.media.vm

import com.dortefen.vshow.ui.magic.media.data.model.SystemMedia

sealed class Action {

    data class SelectionChanged(val selection: List<SystemMedia>) : Action()

    data object Upload : Action()

    data class UploadRequestKey(val requestKey : String) : Action()
}
