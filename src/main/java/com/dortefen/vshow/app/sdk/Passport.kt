/*
 * Wraps the login SDK in a singleton. login registers one shared SDK callback on first use, queues
 * the caller's OnLoginCallback, and opens the login screen unless an attempt is already pending.
 * When the SDK reports the result, loginCallBack stores the user id, passes it to push, analytics
 * and logging, and calls a backend endpoint. It then runs succeed or cancel on every queued
 * callback and empties the queue. logout clears local state and cookies, while the SDK's logout
 * notification clears the stored uid and posts a Logout event.
 */
package com.dortefen.vshow.app.sdk

import android.content.Context
import android.util.Log
import android.webkit.CookieManager
import androidx.lifecycle.ViewModelProvider
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.loginsdk.external.LoginSdk
import com.dortefen.loginsdk.external.Request
import com.dortefen.loginsdk.external.SimpleLoginCallback
import com.dortefen.loginsdk.model.LoginSDKBean
import com.dortefen.vshow.app.AppViewModel
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.data.model.Apprep
import com.dortefen.vshow.app.event.AppEvent
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.app.push.WPushBindHelper
import com.dortefen.vshow.app.util.GlobalNotificationManager
import com.dortefen.wblog.WLog
import com.dortefen.wmda.api.WMDA
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object Passport {
    private const val TAG = "Passport"

    /**
     * Computed once, when Passport is first accessed: "B" if a session already exists, otherwise
     * "A". Nothing here recomputes it after a later login or logout.
     */
    var ab = if (LoginClient.isLogin()) "B" else "A"
    var globalMessageId = ""

    /**
     * A fun interface, so a lambda can serve as succeed. cancel has an empty default, so callers
     * override it only when they react to a failed or abandoned login.
     */
    fun interface OnLoginCallback {
        fun succeed()
        fun cancel() {}
    }

    /**
     * The application is the ViewModelStoreOwner, so Login, Logout and HideNotice events go to the
     * app-wide AppViewModel rather than to one owned by a screen.
     */
    private var appViewModel = ViewModelProvider(
        app,
        ViewModelProvider.AndroidViewModelFactory(app)
    )[AppViewModel::class.java]

    /**
     * Built lazily on the first login and reused afterwards. The request turns off account
     * switching, skipping, social entry, registration and password recovery.
     */
    private val passportRequest: Request by lazy {
        Request.Builder()
            .setOperate(21)
            .setAccountLoginSwitchEnable(false)
            .setEnableSkipLogin(false)
            .setSocialEntranceEnable(false)
            .setRegistEnable(false)
            .setForgetPwdEnable(false)
            .create()
    }

    /**
     * Stops loginCallBack from being registered twice with LoginClient, which could otherwise
     * deliver each result twice.
     */
    private var isRegistered = false
    /**
     * Holds callbacks queued between login() and onLoginFinished; each one is notified once and
     * then dropped.
     */
    private val loginCallbacks: MutableList<OnLoginCallback> = mutableListOf()
    private var isLoginInProgress = false // 登录进行中标志
    /**
     * Only read for log output.
     */
    private var loginRequestCount = 0 // 登录请求计数器

    private val loginCallBack = object : SimpleLoginCallback() {
        override fun onLoginFinished(
            isSuccess: Boolean,
            msg: String?,
            loginSDKBean: LoginSDKBean?
        ) {
            super.onLoginFinished(isSuccess, msg, loginSDKBean)
            Log.d(TAG, "onLoginFinished called: isSuccess=$isSuccess, msg=$msg")
            Log.d(TAG, "Callbacks count: ${loginCallbacks.size}")
            Log.d(TAG, "isRegistered: $isRegistered")

            // 重置登录进行中标志
            isLoginInProgress = false

            // Success needs both the flag and a non-null bean; a success without a bean falls
            // through to the cancel branch.
            if (isSuccess && loginSDKBean != null) {
                WPushBindHelper.bind()
                DataStore.uid = loginSDKBean.userId

                WMDA.setUserID(loginSDKBean.userId)
                // A logging failure is caught here, so the backend call and the success callbacks
                // still run.
                try {
                    WLog.saveUserInfo(loginSDKBean.userId)
                } catch (e: Exception) {
                    Log.e(TAG, "WLog.saveUserInfo error", e)
                }
                // 调用登录成功接口
                callLoginSuccessApi(loginSDKBean)

                Log.d(TAG, "Notifying ${loginCallbacks.size} success callbacks")
                // Each callback runs in its own try, so one that throws neither stops the others
                // nor skips the Login event.
                loginCallbacks.forEach {
                    try {
                        it.succeed()
                        Log.d(TAG, "Success callback executed")
                    } catch (e: Exception) {
                        Log.e(TAG, "Error in success callback", e)
                    }
                }

                // send login event
                appViewModel.sendEvent(AppEvent.Login)
            } else {
                Log.d(TAG, "Notifying ${loginCallbacks.size} cancel callbacks")
                loginCallbacks.forEach {
                    try {
                        it.cancel()
                        Log.d(TAG, "Cancel callback executed")
                    } catch (e: Exception) {
                        Log.e(TAG, "Error in cancel callback", e)
                    }
                }
            }
            // Cleared after both outcomes, so the next login starts with an empty queue.
            loginCallbacks.clear()
            GlobalNotificationManager.getNotificationLiveData().value = true
        }

        // Runs for any logout the SDK reports, not only those started by logout(); it clears the
        // stored identity so later code sees no user.
        override fun onLogoutFinished(isSuccess: Boolean, msg: String?) {
            super.onLogoutFinished(isSuccess, msg)
            Log.d(TAG, "onLogoutFinished called: isSuccess=$isSuccess")
            // 清空 WMDA 用户 ID
            WMDA.setUserID("")
            DataStore.uid = ""
            // 清空协议确认状态
            DataStore.gatewayAgreementChecked = false
            // send logout event
            appViewModel.sendEvent(AppEvent.Logout)
        }
    }

    /**
     * Example: two calls before the result arrives leave two queued callbacks but launch
     * LoginClient once; both are notified by the single onLoginFinished.
     */
    fun login(context: Context, onLoginSuccess: OnLoginCallback? = null) {
        loginRequestCount++
        Log.d(TAG, "login() called #$loginRequestCount, isRegistered: $isRegistered")
        Log.d(TAG, "isLoginInProgress: $isLoginInProgress")
        Log.d(TAG, "Current callbacks count: ${loginCallbacks.size}")
        // 先注册登录回调（如果还没注册）
        if (!isRegistered) {
            Log.e(TAG, "Not registered! Calling register()")
            register()
        }

        // A null callback is not queued, but a login can still be launched.
        onLoginSuccess?.let {
            loginCallbacks.add(it)
            Log.d(TAG, "Added callback, total callbacks: ${loginCallbacks.size}")
        }

        // 如果登录正在进行中，只添加回调，不再次启动登录
        if (isLoginInProgress) {
            Log.d(TAG, "Login already in progress, callback added to queue")
            return
        }

        // 标记登录开始
        isLoginInProgress = true
        Log.d(TAG, "Launching LoginClient")
        LoginClient.launch(context, passportRequest)
    }

    fun logout() {
        Log.d(TAG, "logout() called")
        DataStore.gatewayAgreementChecked = false
        // Without an initialized SDK and an active session, only the agreement flag is reset. Push
        // is unbound before the account is logged out.
        if (LoginSdk.isInitialized() && LoginClient.isLogin()) {
            WPushBindHelper.unbind()

            LoginClient.logoutAccount()

            // remove cookies
            val cookieManager = CookieManager.getInstance()
            // removeAllCookies works asynchronously with an empty completion callback; flush asks
            // for the cookie store to be written to disk.
            cookieManager.removeAllCookies { }
            cookieManager.flush()

            // hide last shown message when log out
            appViewModel.sendEvent(AppEvent.HideNotice)
            // Reset service info pop ignore state
            DataStore.serviceInfoPopIgnore = false
        }
    }

    /**
     * Register login operation.
     */
    fun register() {
        Log.d(TAG, "register() called, isRegistered: $isRegistered")
        if (!isRegistered) {
            LoginClient.register(loginCallBack)
            isRegistered = true
            Log.d(TAG, "LoginClient.register() executed")
        } else {
            Log.w(TAG, "Already registered, skipping")
        }
    }

    /**
     * Unregister login operation.
     */
    fun unregister() {
        Log.d(TAG, "unregister() called, isRegistered: $isRegistered")
        // Queued callbacks are discarded without getting cancel, and the in-progress flag is reset
        // so a later login launches again.
        if (isRegistered) {
            LoginClient.unregister(loginCallBack)
            isRegistered = false
            // 清空回调列表，避免遗留回调
            loginCallbacks.clear()
            isLoginInProgress = false
            Log.d(TAG, "LoginClient.unregister() executed")
        }
    }

    /**
     * 调用登录成功接口
     */
    private fun callLoginSuccessApi(loginSDKBean: LoginSDKBean?) {
        // Fire-and-forget on a new IO scope that no lifecycle cancels; any failure is only printed
        // and never reaches the login flow.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val appRepStu = Apprep(1)
                Net.apiService.appRep(appRepStu)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
