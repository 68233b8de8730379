/*
 * View model for the permission management screen, started with a default
 * PermissionManagementState. Its dispatchAction body does nothing with the action it receives.
 */
package com.dortefen.vshow.ui.new_ui.permissions_agreement

import com.dortefen.vshow.app.core.VShowViewModel

class PermissionManagementViewModel :
    VShowViewModel<PermissionManagementState, PermissionManagementEvent, PermissionManagementAction>(
        PermissionManagementState()
    ) {

    override fun dispatchAction(action: PermissionManagementAction) {

    }
}
