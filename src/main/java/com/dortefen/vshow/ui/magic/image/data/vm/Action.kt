/*
 * User intents for the image picker: start an upload, or replace the selection.
 */
package com.dortefen.vshow.ui.magic.image.data.vm

import com.dortefen.vshow.ui.magic.image.data.model.SystemImage

sealed class Action {
    data object Upload : Action()

    data class SelectionChanged(
        val selection: List<SystemImage>,
    ) : Action()
}
