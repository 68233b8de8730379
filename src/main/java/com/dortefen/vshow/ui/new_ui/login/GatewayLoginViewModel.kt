/*
 * Drives the gateway (carrier one-tap) login screen. Actions go through dispatchAction to private
 * handlers, and each handler emits a new LoginState on mutableStateFlow. Besides the editable
 * Initial state, the screen can show one-shot states: Error, ShowAgreementDialog,
 * NavigateToPhoneLogin, GatewayUnavailable and LoginSuccess. lastInitialState keeps the most
 * recent Initial, so the form can be rebuilt after one of those states has replaced it. The
 * agreement checkbox is persisted in DataStore.gatewayAgreementChecked. The phone number and
 * operator protocol come from the LoginClient prefetch, which starts in init; the UI runs the real
 * SDK login after StartGatewayLogin and reports back through the public on* callbacks.
 */
package com.dortefen.vshow.ui.new_ui.login

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.database.DataStore
import kotlinx.coroutines.launch

/**
 * 网关登录ViewModel
 */
class GatewayLoginViewModel : VShowViewModel<LoginState, LoginEvent, LoginAction>(LoginState.Initial()) {

    /**
     * Shadow copy of the last Initial state emitted. Handlers fall back to it when the current
     * state is not Initial, such as while the agreement dialog or an error is shown, so the phone
     * number, protocol and loading flag are not lost.
     */
    var lastInitialState: LoginState.Initial = LoginState.Initial()
        private set

    /**
     * Seeds the first real state from storage before any action runs, then starts the prefetch,
     * whose callback later feeds protocol and phone updates back through actions.
     */
    init {
        Log.d("GatewayLoginViewModel", "ViewModel created/initialized")
        
        // Restore agreement state from persistent storage
        val savedAgreementState = DataStore.gatewayAgreementChecked
        Log.d("GatewayLoginViewModel", "init: savedAgreementState = $savedAgreementState")
        
        val initialState = LoginState.Initial(isAgreementChecked = savedAgreementState)
        lastInitialState = initialState
        mutableStateFlow.value = initialState
        
        prefetchGatewayPhoneNumber()
    }

    /**
     * Routes every LoginAction to exactly one handler; the when covers each action type listed
     * here.
     */
    override fun dispatchAction(action: LoginAction) {
        when (action) {
            is LoginAction.ToggleAgreement -> handleToggleAgreement()
            is LoginAction.OneTapLogin -> handleOneTapLogin()
            is LoginAction.OtherPhoneNumber -> handleOtherPhoneNumber()
            is LoginAction.AgreementDialogAgree -> handleAgreementDialogAgree()
            is LoginAction.ClearShowAgreementDialog -> handleClearShowAgreementDialog()
            is LoginAction.UpdateOneTapPhoneNumber -> handleUpdateOneTapPhoneNumber(action.phoneNumber)
            is LoginAction.SetLoading -> handleSetLoading(action.isLoading)
            is LoginAction.UpdateGatewayProtocol -> handleUpdateGatewayProtocol(action.title, action.url)
            is LoginAction.RestoreAgreementState -> handleRestoreAgreementState()
        }
    }

    /**
     * Does nothing unless the screen is in Initial, so a tap during an error or dialog state is
     * ignored.
     */
    private fun handleToggleAgreement() {
        val currentState = state as? LoginState.Initial ?: return
        val newAgreementState = !currentState.isAgreementChecked
        
        Log.d("GatewayLoginViewModel", "handleToggleAgreement: ${currentState.isAgreementChecked} -> $newAgreementState")
        
        // One-tap is enabled only when the box is checked and a number is known. Example: toggling
        // false to true with a number gives enabled = true; with no number it gives enabled =
        // false.
        val updatedState = currentState.copy(
            isAgreementChecked = newAgreementState,
            isOneTapLoginEnabled = newAgreementState && currentState.oneTapPhoneNumber != null
        )
        
        // Save to persistent storage
        saveAgreementState(newAgreementState)
        
        lastInitialState = updatedState
        mutableStateFlow.value = updatedState
        Log.d("GatewayLoginViewModel", "handleToggleAgreement: saved to DataStore and updated state")
    }

    /**
     * Reads lastInitialState rather than state, because at this point the current state is
     * ShowAgreementDialog, not Initial. It only checks the box and does not start the login
     * itself.
     */
    private fun handleAgreementDialogAgree() {
        val currentState = lastInitialState
        
        Log.d("GatewayLoginViewModel", "handleAgreementDialogAgree: setting agreement to true")
        
        val updatedState = currentState.copy(
            isAgreementChecked = true,
            isOneTapLoginEnabled = currentState.oneTapPhoneNumber != null
        )
        
        // Save to persistent storage
        saveAgreementState(true)
        
        lastInitialState = updatedState
        mutableStateFlow.value = updatedState
        Log.d("GatewayLoginViewModel", "handleAgreementDialogAgree: saved to DataStore and updated state")
    }

    /**
     * Dismisses the dialog (or any one-shot state) by re-emitting the saved form unchanged.
     */
    private fun handleClearShowAgreementDialog() {
        val currentState = lastInitialState
        mutableStateFlow.value = currentState
    }

    private fun handleOneTapLogin() {
        val currentState = state as? LoginState.Initial ?: return
        
        Log.d("GatewayLoginViewModel", "handleOneTapLogin: currentState = $currentState")
        
        // A missing number is checked before the agreement, so with no number the user gets the
        // error, not the dialog. The Error and dialog states replace the form, but
        // lastInitialState is left untouched for the later restore.
        when {
            currentState.oneTapPhoneNumber == null -> {
                mutableStateFlow.value = LoginState.Error("未获取到手机号，请使用其他方式登录")
            }
            !currentState.isAgreementChecked -> {
                Log.d("GatewayLoginViewModel", "handleOneTapLogin: agreement not checked, showing dialog")
                mutableStateFlow.value = LoginState.ShowAgreementDialog
            }
            else -> {
                performOneTapLogin()
            }
        }
    }

    /**
     * Emits a navigation state only; the form stays in lastInitialState.
     */
    private fun handleOtherPhoneNumber() {
        mutableStateFlow.value = LoginState.NavigateToPhoneLogin
    }

    /**
     * Re-reads storage in restoreAgreementState, so a value written elsewhere is applied to the
     * saved form and the form is emitted again.
     */
    private fun handleRestoreAgreementState() {
        Log.d("GatewayLoginViewModel", "handleRestoreAgreementState: called")
        val currentDataStateValue = DataStore.gatewayAgreementChecked
        Log.d("GatewayLoginViewModel", "handleRestoreAgreementState: DataStore value = $currentDataStateValue")
        restoreAgreementState()
    }

    private fun handleSetLoading(isLoading: Boolean) {
        // When a one-shot state is showing, the update is built from lastInitialState and emitted,
        // so this action also returns the screen to the form with the new loading flag.
        val currentState = state as? LoginState.Initial ?: lastInitialState
        val updatedState = currentState.copy(isLoading = isLoading)
        lastInitialState = updatedState
        mutableStateFlow.value = updatedState
        
        Log.d("GatewayLoginViewModel", "handleSetLoading: isLoading = $isLoading, preserving agreement state = ${updatedState.isAgreementChecked}")
    }

    private fun handleUpdateGatewayProtocol(title: String, url: String) {
        Log.d("GatewayLoginViewModel", "handleUpdateGatewayProtocol: title = $title, url = $url")
        
        val currentState = state as? LoginState.Initial ?: lastInitialState
        
        // Recomputes the enabled flag from the current agreement and number while replacing the
        // title and url.
        val updatedState = currentState.copy(
            gatewayProtocolTitle = title,
            gatewayProtocolUrl = url,
            isOneTapLoginEnabled = currentState.isAgreementChecked && currentState.oneTapPhoneNumber != null
        )
        
        lastInitialState = updatedState
        mutableStateFlow.value = updatedState
        Log.d("GatewayLoginViewModel", "handleUpdateGatewayProtocol: updated state = $updatedState")
    }

    private fun handleUpdateOneTapPhoneNumber(phoneNumber: String?) {
        val currentState = state as? LoginState.Initial ?: lastInitialState
        
        // If the new phone number is null, keep the existing phone number
        val effectivePhoneNumber = phoneNumber ?: currentState.oneTapPhoneNumber
        
        val preservedAgreementState = currentState.isAgreementChecked
        
        val updatedState = currentState.copy(
            oneTapPhoneNumber = effectivePhoneNumber,
            isOneTapLoginEnabled = preservedAgreementState && effectivePhoneNumber != null
        )
        
        Log.d("GatewayLoginViewModel", "handleUpdateOneTapPhoneNumber: phoneNumber = $phoneNumber, effective = $effectivePhoneNumber")
        
        Log.d("GatewayLoginViewModel", "handleUpdateOneTapPhoneNumber: PRESERVING agreement state = $preservedAgreementState")
        
        lastInitialState = updatedState
        mutableStateFlow.value = updatedState
    }

    /**
     * The SDK callback decides the result; all state changes after it are posted inside
     * viewModelScope.
     */
    private fun prefetchGatewayPhoneNumber() {
        Log.d("GatewayLoginViewModel", "prefetchGatewayPhoneNumber: force fetching new info")
        
        LoginClient.prefetchPhoneInfo { sdkBean ->
            val phoneNumber = sdkBean?.phone
            // A null bean yields code -1, so it takes the failure branch like any nonzero code.
            val code = sdkBean?.code ?: -1
            
            // The SDK bean is cached only on code 0; any other code clears the cache before the
            // operator protocol is read below.
            if (code == 0) {
                GatewayManager.setCachedSdkBean(sdkBean)
            } else {
                GatewayManager.clearCache()
            }
            
            val (protocolTitle, protocolUrl) = GatewayManager.getOperatorProtocol()
            
            viewModelScope.launch {
                Log.d("GatewayLoginViewModel", "prefetchGatewayPhoneNumber: fetched fresh info, code = $code, phoneNumber = $phoneNumber")
                
                trySendAction(LoginAction.UpdateGatewayProtocol(protocolTitle, protocolUrl))
                
                // Success needs both code 0 and a non-blank phone. If the phone is blank on code
                // 0, the bean stays cached but the screen still reports gateway unavailable.
                if (code == 0 && !phoneNumber.isNullOrBlank()) {
                    trySendAction(LoginAction.UpdateOneTapPhoneNumber(phoneNumber))
                } else {
                    // Sends null, which keeps any earlier number, and then replaces the form with
                    // GatewayUnavailable using the SDK message or the default text.
                    trySendAction(LoginAction.UpdateOneTapPhoneNumber(null))
                    val errorMessage = sdkBean?.msg ?: "无法获取到您的手机号"
                    mutableStateFlow.value = LoginState.GatewayUnavailable(errorMessage)
                }
            }
        }
    }

    /**
     * The login itself is done by the UI on receiving StartGatewayLogin. Only an exception thrown
     * while sending the event becomes an Error state here.
     */
    private fun performOneTapLogin() {
        viewModelScope.launch {
            try {
                // For gateway login, we need to signal the UI to handle the actual SDK interaction
                sendEvent(LoginEvent.StartGatewayLogin)
            } catch (e: Exception) {
                mutableStateFlow.value = LoginState.Error("登录出错：${e.message}")
            }
        }
    }

    /**
     * 网关登录成功回调
     */
    fun onGatewayLoginSuccess(userName: String = "用户") {
        Log.d("GatewayLoginViewModel", "onGatewayLoginSuccess: userName = $userName")
        // Clears the loading flag first, then shows the final result state. The same pattern is
        // used by the error and unavailable callbacks.
        viewModelScope.launch {
            trySendAction(LoginAction.SetLoading(false))
            mutableStateFlow.value = LoginState.LoginSuccess(userName)
        }
    }

    /**
     * 网关登录错误回调
     */
    fun onGatewayLoginError(errorMessage: String) {
        Log.d("GatewayLoginViewModel", "onGatewayLoginError: errorMessage = $errorMessage")
        viewModelScope.launch {
            trySendAction(LoginAction.SetLoading(false))
            mutableStateFlow.value = LoginState.Error(errorMessage)
        }
    }

    /**
     * 网关不可用回调
     */
    fun onGatewayUnavailable(errorMessage: String) {
        Log.d("GatewayLoginViewModel", "onGatewayUnavailable: $errorMessage")
        viewModelScope.launch {
            trySendAction(LoginAction.SetLoading(false))
            mutableStateFlow.value = LoginState.GatewayUnavailable(errorMessage)
        }
    }

    /**
     * 取消登录回调
     */
    fun onCancelLogin() {
        // Only resets loading, which (through handleSetLoading) also brings the form back.
        viewModelScope.launch {
            trySendAction(LoginAction.SetLoading(false))
        }
    }

    /**
     * 开始网关登录
     */
    fun onGatewayLoginStart() {
        Log.d("GatewayLoginViewModel", "onGatewayLoginStart: setting loading to true")
        // Called directly rather than from a coroutine; the UI pairs it with
        // onGatewayLoginFinished or one of the result callbacks to clear loading.
        trySendAction(LoginAction.SetLoading(true))
    }

    /**
     * 网关登录完成
     */
    fun onGatewayLoginFinished() {
        Log.d("GatewayLoginViewModel", "onGatewayLoginFinished: hiding loading")
        trySendAction(LoginAction.SetLoading(false))
    }

    /**
     * Applies the stored flag to lastInitialState and emits it, so any one-shot state currently
     * shown is replaced by the form.
     */
    private fun restoreAgreementState() {
        val currentState = lastInitialState
        val savedAgreementState = DataStore.gatewayAgreementChecked
        
        Log.d("GatewayLoginViewModel", "restoreAgreementState: savedAgreementState = $savedAgreementState")
        Log.d("GatewayLoginViewModel", "restoreAgreementState: lastInitialState = $currentState")
        
        lastInitialState = currentState.copy(
            isAgreementChecked = savedAgreementState,
            isOneTapLoginEnabled = savedAgreementState && currentState.oneTapPhoneNumber != null
        )
        
        mutableStateFlow.value = lastInitialState
        
        Log.d("GatewayLoginViewModel", "restoreAgreementState: applied savedState = $savedAgreementState")
    }
    
    /**
     * Save agreement state to persistent storage
     */
    private fun saveAgreementState(isChecked: Boolean) {
        Log.d("GatewayLoginViewModel", "saveAgreementState: saving $isChecked to DataStore")
        DataStore.gatewayAgreementChecked = isChecked
        // Reads the value back only to log what storage now holds.
        Log.d("GatewayLoginViewModel", "saveAgreementState: DataStore.gatewayAgreementChecked = ${DataStore.gatewayAgreementChecked}")
    }
    
    /**
     * Clear agreement state
     */
    fun clearAgreementState() {
        // Storage is cleared even when the screen is not in Initial. In that case the function
        // returns early and lastInitialState keeps its old flag until RestoreAgreementState
        // re-reads storage.
        DataStore.gatewayAgreementChecked = false
        
        val currentState = state as? LoginState.Initial ?: return
        val updatedState = currentState.copy(
            isAgreementChecked = false,
            isOneTapLoginEnabled = false
        )
        
        lastInitialState = updatedState
        mutableStateFlow.value = updatedState
    }
    
    /**
     * Test method to manually set agreement state (for testing only)
     */
    fun testSetAgreementState(isChecked: Boolean) {
        Log.d("GatewayLoginViewModel", "testSetAgreementState: setting to $isChecked")
        // Unlike the other handlers, it falls back to a fresh Initial() rather than
        // lastInitialState, so outside Initial the known number, protocol and loading flag are
        // dropped from the emitted state.
        val currentState = state as? LoginState.Initial ?: LoginState.Initial()
        val updatedState = currentState.copy(
            isAgreementChecked = isChecked,
            isOneTapLoginEnabled = isChecked && currentState.oneTapPhoneNumber != null
        )
        
        saveAgreementState(isChecked)
        lastInitialState = updatedState
        mutableStateFlow.value = updatedState
        Log.d("GatewayLoginViewModel", "testSetAgreementState: state updated to ${updatedState}")
    }
}
