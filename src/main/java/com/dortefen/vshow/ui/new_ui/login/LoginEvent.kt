/*
 * Outcomes a login screen reacts to: navigation, starting gateway login, or showing an error
 * message.
 */
package com.dortefen.vshow.ui.new_ui.login

sealed class LoginEvent {
    object NavigateToHome : LoginEvent()
    object NavigateToPhoneLogin : LoginEvent()
    object StartGatewayLogin : LoginEvent()
    data class ShowError(val message: String) : LoginEvent()
}
