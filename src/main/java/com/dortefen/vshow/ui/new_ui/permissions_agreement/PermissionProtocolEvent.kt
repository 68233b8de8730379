/*
 * Sealed root type for one-off events from the protocol view model.
 */
package com.dortefen.vshow.ui.new_ui.permissions_agreement

sealed class PermissionProtocolEvent {

}
