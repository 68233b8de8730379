/*
 * Applies selection actions to the screen's state: SetSelection replaces the stored style,
 * including with null, and keeps the rest of the state.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry.style

import com.dortefen.vshow.app.core.VShowViewModel
import kotlinx.coroutines.flow.update

class XhsStyleViewModel : VShowViewModel<State, Event, Action>(State()) {
    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.SetSelection -> mutableStateFlow.update {
                it.copy(style = action.style)
            }
        }
    }
}
