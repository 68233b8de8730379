/*
 * Drives a phone-number and SMS-code login screen in one direction: the UI sends Action objects to
 * dispatch, the view model replaces a single immutable State in a StateFlow, and one-off Events
 * such as toasts, the agreement dialog and requests to send a code or log in go out through a
 * SharedFlow. The network work happens in whoever collects PerformSendCode and PerformLogin, which
 * reports back through onCodeSendSuccess, onCodeSendFailed, onLoginStart and onLoginFinished. The
 * agreement checkbox is mirrored in DataStore.gatewayAgreementChecked. Most state changes end with
 * refreshLoginEnabled, so isLoginEnabled stays derived from the other fields.
 */
package com.dortefen.vshow.ui.new_ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortefen.vshow.app.database.DataStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 登录页的 UI 状态与交互处理 ViewModel。
 */
class PhoneLoginViewModel : ViewModel() {

    companion object {
        private const val DEFAULT_COUNTDOWN_SECONDS = 60
    }

    /**
     * Each change replaces this snapshot through copy, so fields not named in a copy keep their
     * values; isLoginEnabled is only recomputed by refreshLoginEnabled.
     */
    data class State(
        val isAgreementChecked: Boolean = false,
        val isSendingCode: Boolean = false,
        val countDownSeconds: Int = 0,
        val phone: String = "",
        val code: String = "",
        val hasVerifyToken: Boolean = false,
        val isLoginEnabled: Boolean = false,
        val phoneError: String? = null,
        val codeError: String? = null,
        val isLoading: Boolean = false
    )

    sealed class Action {
        data class UpdatePhone(val phone: String) : Action()
        data class UpdateCode(val code: String) : Action()
        data object ToggleAgreement : Action()
        data class RequestCode(val phone: String) : Action()
        data class Submit(val phone: String, val code: String) : Action()
    }

    /**
     * PerformSendCode and PerformLogin ask the collector to do the actual request and then call
     * back into this view model.
     */
    sealed class Event {
        data class ShowToast(val msg: String) : Event()
        data object ShowAgreementDialog : Event()
        data class PerformSendCode(val phone: String) : Event()
        data class PerformLogin(val phone: String, val code: String) : Event()
        data object LoginSuccess : Event()
    }

    private val _stateFlow = MutableStateFlow(State())
    val stateFlow: StateFlow<State> = _stateFlow.asStateFlow()

    /**
     * With no replay and no buffer, an event emitted while no collector is active is dropped, and
     * with a collector present emit suspends until it is taken, which is why each emit runs in a
     * launched coroutine.
     */
    private val _eventFlow = MutableSharedFlow<Event>()
    val eventFlow: SharedFlow<Event> = _eventFlow.asSharedFlow()

    /**
     * Kept so a new countdown can cancel the old one and onCleared can stop it.
     */
    private var countDownJob: Job? = null

    init {
        // 从DataStore恢复协议勾选状态
        val savedAgreementState = DataStore.gatewayAgreementChecked
        android.util.Log.d("PhoneLoginViewModel", "init: restoring agreement state from DataStore = $savedAgreementState")
        _stateFlow.value = _stateFlow.value.copy(
            isAgreementChecked = savedAgreementState
        )
        // Recomputes the derived flag after restoring the agreement state, so the first State seen
        // by the UI is consistent.
        refreshLoginEnabled()
    }

    fun dispatch(action: Action) {
        when (action) {
            is Action.UpdatePhone -> updatePhone(action.phone)
            is Action.UpdateCode -> updateCode(action.code)
            // The flipped value is written to DataStore before the state changes, so a later
            // syncAgreementStateFromDataStore finds them equal and does nothing.
            Action.ToggleAgreement -> {
                val currentState = _stateFlow.value.isAgreementChecked
                val newState = !currentState
                android.util.Log.d("PhoneLoginViewModel", "ToggleAgreement: $currentState -> $newState")
                // 保存协议勾选状态到DataStore
                DataStore.gatewayAgreementChecked = newState
                android.util.Log.d("PhoneLoginViewModel", "ToggleAgreement: saved to DataStore = $newState")
                _stateFlow.value = _stateFlow.value.copy(
                    isAgreementChecked = newState
                )
                refreshLoginEnabled()
            }
            is Action.RequestCode -> handleRequestCode(action.phone)
            is Action.Submit -> handleSubmit(action.phone, action.code)
        }
    }

    fun validateCodeInput(code: String) {
        val trimmed = code.trim()
        // An error is set only for non-empty text, so clearing the field also clears the error;
        // "12a456" gets an error, while " 123456 " is trimmed to "123456" and passes.
        val codeError = if (trimmed.isNotEmpty() && !isValidCode(trimmed)) "请输入正确的验证码" else null
        _stateFlow.value = _stateFlow.value.copy(code = trimmed, codeError = codeError)
        refreshLoginEnabled()
    }

    fun onCodeSendSuccess(countdownSeconds: Int?) {
        // A null or anything under the default falls back to 60: 30 becomes 60, 90 stays 90.
        val seconds = countdownSeconds?.takeIf { it >= DEFAULT_COUNTDOWN_SECONDS } ?: DEFAULT_COUNTDOWN_SECONDS
        // hasVerifyToken records that a code was sent and is one of the conditions for enabling
        // login.
        _stateFlow.value = _stateFlow.value.copy(hasVerifyToken = true)
        refreshLoginEnabled()
        startCountDown(seconds)
    }

    fun onCodeSendFailed(msg: String) {
        emitToast(msg)
        // Resetting isSendingCode and countDownSeconds lets the user request a code again right
        // away.
        _stateFlow.value = _stateFlow.value.copy(
            isSendingCode = false,
            countDownSeconds = 0,
            hasVerifyToken = false
        )
        refreshLoginEnabled()
    }

    fun clearVerifyToken() {
        // Without the sent-code flag, login stays disabled until another code is sent
        // successfully.
        _stateFlow.value = _stateFlow.value.copy(hasVerifyToken = false)
        refreshLoginEnabled()
    }

    fun onLoginStart() {
        _stateFlow.value = _stateFlow.value.copy(isLoading = true)
        refreshLoginEnabled()
    }

    fun onLoginFinished() {
        _stateFlow.value = _stateFlow.value.copy(isLoading = false)
        refreshLoginEnabled()
    }

    fun syncAgreementStateFromDataStore() {
        val savedState = DataStore.gatewayAgreementChecked
        val currentState = _stateFlow.value.isAgreementChecked
        android.util.Log.d("PhoneLoginViewModel", "syncAgreementStateFromDataStore: DataStore = $savedState, current = $currentState")
        // 只有当状态不一致时才同步
        if (currentState != savedState) {
            android.util.Log.d("PhoneLoginViewModel", "syncAgreementStateFromDataStore: syncing state to $savedState")
            _stateFlow.value = _stateFlow.value.copy(
                isAgreementChecked = savedState
            )
            refreshLoginEnabled()
        }
    }

    private fun updatePhone(phone: String) {
        // phoneError is cleared on each edit, so an error from a rejected request disappears once
        // the user types.
        _stateFlow.value = _stateFlow.value.copy(phone = phone, phoneError = null)
        refreshLoginEnabled()
    }

    private fun updateCode(code: String) {
        _stateFlow.value = _stateFlow.value.copy(code = code.trim())
        refreshLoginEnabled()
    }

    /**
     * Checks run in order: phone format, then agreement, then a send already in progress, and the
     * first failure returns. A valid request stores the trimmed phone, sets isSendingCode and
     * emits PerformSendCode.
     */
    private fun handleRequestCode(phone: String) {
        val trimmed = phone.trim()
        if (!isValidPhone(trimmed)) {
            _stateFlow.value = _stateFlow.value.copy(phoneError = "请输入正确的手机号")
            return
        }
        if (!_stateFlow.value.isAgreementChecked) {
            // Shows the agreement dialog instead of a toast, and nothing is sent.
            viewModelScope.launch { _eventFlow.emit(Event.ShowAgreementDialog) }
            return
        }
        // isSendingCode is set when a send is requested and kept through the countdown, so this
        // rejects new requests until the countdown ends or a send failure resets it.
        if (_stateFlow.value.isSendingCode) {
            emitToast("验证码正在发送，请稍后重试")
            return
        }

        _stateFlow.value = _stateFlow.value.copy(phone = trimmed, phoneError = null, isSendingCode = true)
        viewModelScope.launch {
            _eventFlow.emit(Event.PerformSendCode(trimmed))
        }
    }

    private fun handleSubmit(phone: String, code: String) {
        // A login already running returns silently; after that agreement, phone and code are
        // checked in turn, each stopping at its own toast or field error. hasVerifyToken is not
        // checked here.
        if (_stateFlow.value.isLoading) return
        val trimmedPhone = phone.trim()
        val trimmedCode = code.trim()
        if (!_stateFlow.value.isAgreementChecked) {
            emitToast("请阅读并同意相关协议")
            return
        }
        if (!isValidPhone(trimmedPhone)) {
            _stateFlow.value = _stateFlow.value.copy(phoneError = "请输入正确的手机号")
            return
        }
        if (!isValidCode(trimmedCode)) {
            _stateFlow.value = _stateFlow.value.copy(codeError = "请输入正确的验证码")
            return
        }

        viewModelScope.launch {
            // isLoading is set before emitting PerformLogin, and refreshLoginEnabled after emit
            // returns turns the button off.
            _stateFlow.value = _stateFlow.value.copy(phone = trimmedPhone, code = trimmedCode, isLoading = true)
            _eventFlow.emit(Event.PerformLogin(trimmedPhone, trimmedCode))
            refreshLoginEnabled()
        }
    }

    private fun isValidPhone(phone: String): Boolean {
        // Eleven digits, starting with 1 and then a digit from 3 to 9: 13900000000 matches,
        // 12900000000 does not.
        return Regex("^1[3-9]\\d{9}$").matches(phone)
    }

    private fun isValidCode(code: String): Boolean {
        // Char.isDigit accepts any Unicode decimal digit, not only ASCII 0 to 9.
        return code.length == 6 && code.all { it.isDigit() }
    }

    private fun refreshLoginEnabled() {
        val state = _stateFlow.value
        val phoneValid = isValidPhone(state.phone)
        val codeValid = isValidCode(state.code)
        // All five must hold: agreement checked, valid phone, valid six-digit code, a code already
        // sent and no login running.
        val enabled = state.isAgreementChecked && phoneValid && codeValid && state.hasVerifyToken && !state.isLoading
        _stateFlow.value = state.copy(isLoginEnabled = enabled)
    }

    private fun startCountDown(seconds: Int = DEFAULT_COUNTDOWN_SECONDS) {
        // Cancelling first leaves only one countdown writing countDownSeconds.
        countDownJob?.cancel()
        countDownJob = viewModelScope.launch {
            // A non-positive value falls back to 60.
            var remain = seconds.takeIf { it > 0 } ?: DEFAULT_COUNTDOWN_SECONDS
            _stateFlow.value = _stateFlow.value.copy(isSendingCode = true, countDownSeconds = remain)
            // Each pass shows remain, waits one second and decrements, so 60 shows 60 down to 1
            // over about a minute before sending is allowed again.
            while (remain > 0) {
                _stateFlow.value = _stateFlow.value.copy(countDownSeconds = remain)
                delay(1000)
                remain--
            }
            _stateFlow.value = _stateFlow.value.copy(isSendingCode = false, countDownSeconds = 0)
            countDownJob = null
        }
    }

    private fun emitToast(msg: String) {
        // Launched so the caller does not wait on a collector.
        viewModelScope.launch { _eventFlow.emit(Event.ShowToast(msg)) }
    }

    private fun emitLoginSuccess() {
        viewModelScope.launch { _eventFlow.emit(Event.LoginSuccess) }
    }

    override fun onCleared() {
        // Stops the countdown when the view model is cleared.
        countDownJob?.cancel()
        super.onCleared()
    }
}
