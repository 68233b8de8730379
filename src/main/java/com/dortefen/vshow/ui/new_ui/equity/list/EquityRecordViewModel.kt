/*
 * View model for the equity record screen, starting from a default, empty State.
 */
package com.dortefen.vshow.ui.new_ui.equity.list

import com.dortefen.vshow.app.core.VShowViewModel

class EquityRecordViewModel : VShowViewModel<State, Event, Action>(State()) {
    override fun dispatchAction(action: Action) {
    }
}
