/*
 * Sealed root type for one-off events from the permission management view model.
 */
package com.dortefen.vshow.ui.new_ui.permissions_agreement

sealed class PermissionManagementEvent {

}
