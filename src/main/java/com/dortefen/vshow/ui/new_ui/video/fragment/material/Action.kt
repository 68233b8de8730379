/*
 * Inputs for the footage screen: replacing the selected videos, or requesting an upload.
 */
package com.dortefen.vshow.ui.new_ui.video.fragment.material

import com.dortefen.vshow.app.data.model.FootageVideo

sealed class Action {
    data class SelectionChanged(val selection: List<FootageVideo>) : Action()

    object Upload : Action()
}
