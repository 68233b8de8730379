/*
 * Starts from an empty State and routes each Action; Fetch goes to fetchProjectItems.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.child_project

import com.dortefen.vshow.app.core.VShowViewModel

class ChildProjectViewModel : VShowViewModel<State, Event, Action>(State()) {

    override fun dispatchAction(action: Action) {
        when (action) {
            Action.Fetch -> fetchProjectItems()
        }
    }

    private fun fetchProjectItems() {

    }
}
