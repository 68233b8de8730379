/*
 * Inputs a login screen can dispatch: loading and phone-number updates, gateway protocol title and
 * URL, agreement checkbox and dialog steps, and the one-tap or other-number choices.
 */
package com.dortefen.vshow.ui.new_ui.login

sealed class LoginAction {
    data class SetLoading(val isLoading: Boolean) : LoginAction()
    data class UpdateOneTapPhoneNumber(val phoneNumber: String?) : LoginAction()
    data class UpdateGatewayProtocol(val title: String, val url: String) : LoginAction()
    object ToggleAgreement : LoginAction()
    object RestoreAgreementState : LoginAction()
    object AgreementDialogAgree : LoginAction()
    object ClearShowAgreementDialog : LoginAction()
    object OneTapLogin : LoginAction()
    object OtherPhoneNumber : LoginAction()
}
