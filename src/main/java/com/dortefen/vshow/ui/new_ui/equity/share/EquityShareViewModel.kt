/*
 * View model for the share screen, seeded with a default State whose dataSource is empty.
 */
package com.dortefen.vshow.ui.new_ui.equity.share

import com.dortefen.vshow.app.core.VShowViewModel

class EquityShareViewModel : VShowViewModel<State, Event, Action>(State()) {
    override fun dispatchAction(action: Action) {

    }
}
