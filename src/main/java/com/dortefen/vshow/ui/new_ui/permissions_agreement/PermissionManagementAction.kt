/*
 * Sealed root type for the actions that PermissionManagementViewModel.dispatchAction accepts.
 */
package com.dortefen.vshow.ui.new_ui.permissions_agreement

sealed class PermissionManagementAction {

}
