/*
 * Actions for the style screen; SetSelection carries a chosen style or null.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry.style

import com.dortefen.vshow.app.data.model.XhsCreationStyle

sealed class Action {
    data class SetSelection(val style: XhsCreationStyle?) : Action()
}
