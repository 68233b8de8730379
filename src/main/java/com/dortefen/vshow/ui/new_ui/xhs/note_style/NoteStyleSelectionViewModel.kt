/*
 * Supplies state and event flows to the activity, starting from a default State.
 */
package com.dortefen.vshow.ui.new_ui.xhs.note_style

import com.dortefen.vshow.app.core.VShowViewModel

class NoteStyleSelectionViewModel : VShowViewModel<State, Event, Action>(State()) {

    override fun dispatchAction(action: Action) {
    }
}
