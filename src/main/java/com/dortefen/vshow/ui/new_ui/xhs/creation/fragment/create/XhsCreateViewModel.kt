/*
 * Per-fragment view model with Unit state; dispatchAction ignores every action.
 */
package com.dortefen.vshow.ui.new_ui.xhs.creation.fragment.create

import com.dortefen.vshow.app.core.VShowViewModel

class XhsCreateViewModel : VShowViewModel<Unit, Event, Action>(Unit) {

    override fun dispatchAction(action: Action) {
    }

}
