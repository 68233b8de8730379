/*
 * Holds this screen's state; a SyncServiceInfo action replaces the stored service info with the
 * action's PartSave through an atomic state update.
 */
package com.dortefen.vshow.ui.new_ui.xhs.marketing

import com.dortefen.vshow.app.core.VShowViewModel
import kotlinx.coroutines.flow.update

class XhsMarketingViewModel : VShowViewModel<State, Event, Action>(State()) {
    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.SyncServiceInfo -> {
                mutableStateFlow.update {
                    it.copy(serviceInfo = action.partSave)
                }
            }
        }
    }
}
