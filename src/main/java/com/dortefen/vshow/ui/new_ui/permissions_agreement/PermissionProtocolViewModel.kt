/*
 * View model whose state type is Unit, so it holds no screen data and has only its event and
 * action types.
 */
package com.dortefen.vshow.ui.new_ui.permissions_agreement

import android.content.Intent
import com.dortefen.vshow.app.core.VShowViewModel

class PermissionProtocolViewModel :
    VShowViewModel<Unit, PermissionProtocolEvent, PermissionProtocolAction>(Unit) {

    fun handleIntent(intent: Intent) {

    }

    override fun dispatchAction(action: PermissionProtocolAction) {

    }
}
