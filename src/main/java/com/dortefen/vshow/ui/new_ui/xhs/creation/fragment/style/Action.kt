/*
 * Holds the single action the style picker sends: set or clear the selection.
 */
package com.dortefen.vshow.ui.new_ui.xhs.creation.fragment.style

import com.dortefen.vshow.app.data.model.XhsCreationStyle

sealed class Action{
    data class SetSelection(val style: XhsCreationStyle?): Action()
}
