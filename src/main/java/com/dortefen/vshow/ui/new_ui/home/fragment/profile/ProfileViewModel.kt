/*
 * Holds the profile screen's state and turns UI actions into updates that depend on login status:
 * the current user, the menu options, the package info and the service-notice tag. A refresh reads
 * the login status, rebuilds the user, then requests the menu and the package data, and each
 * request writes its result into the shared state flow when it arrives. Menu options start from
 * Profile.ALL or Profile.DEFAULT, with a MyServiceInfo entry inserted at index 1. That entry's
 * flag is recomputed whenever the service notice changes. Version checks and wrapped events go out
 * as one-off events rather than state.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.profile

import android.content.Context
import android.content.Intent
import android.os.Process

import androidx.lifecycle.viewModelScope

import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.constant.Profile
import com.dortefen.vshow.app.data.model.ProfileOption
import com.dortefen.vshow.app.data.model.Upgrade
import com.dortefen.vshow.app.data.model.User
import com.dortefen.vshow.app.data.model.UserMenuItem
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.app.sdk.Passport

import kotlinx.coroutines.flow.update

import kotlin.system.exitProcess

class ProfileViewModel : VShowViewModel<State, Event, Action>(State()) {

    override fun dispatchAction(action: Action) {
        when (action) {
            Action.RefreshState -> refreshState()
            is Action.EventWrapper -> sendEvent(action.event)
            // The passport session is cleared first, so the refresh that follows sees the
            // logged-out status and resets the user, the notice and the options.
            Action.Logout -> {
                Passport.logout()
                refreshState()
            }

            Action.FetchPackageInfo -> fetchPackageInfo()
            Action.FetchNewVersion -> fetchNewVersion()
            is Action.UpdateServiceInfo -> {
                mutableStateFlow.update {
                    it.copy(
                        myServiceNotice = action.myService
                    )
                }
                // Runs after the notice is stored because the tag is derived from
                // state.myServiceNotice; for example, a non-empty notice sets the MyServiceInfo
                // flag to true.
                updateMyServiceInfoTag()
            }
        }
    }
    private fun fetchMenuItems() {
        if (LoginClient.isLogin()) {
            // A null response or null data counts as an empty menu, which hides AI customer
            // management; the MyServiceInfo flag uses the notice held when the response arrives.
            viewModelScope.doRequest(onCall = { Net.apiService.fetchMenu() }, onSuccess = { response ->
                val menuList = response?.data ?: emptyList<UserMenuItem>()

                // 检查是否需要显示 AI 客服
                val hasAiCustomerService = menuList.isNotEmpty() &&
                        menuList.any { it.path == "aiCustomerService" || it.name == "AI客服管理" }

                val newOptions = (if (LoginClient.isLogin()) Profile.ALL else Profile.DEFAULT).toMutableList()
                newOptions.add(
                    1,
                    ProfileOption.MyServiceInfo(mutableStateFlow.value.myServiceNotice.isNotEmpty())
                )

                if (!hasAiCustomerService) {
                    // Kept only when some menu item matches by path or by name.
                    newOptions.remove(ProfileOption.AICustomerManagement)
                }

                mutableStateFlow.update { 
                    it.copy(
                        options = newOptions.toMutableList(),
                        hasAiService = hasAiCustomerService
                    ) 
                }
            })
        } else {
            // Logged out, no request is made and the default options replace the current ones.
            mutableStateFlow.update { it.copy(options = Profile.DEFAULT.toMutableList()) }
        }
    }

    private fun fetchNewVersion() {
        viewModelScope.fetch(
            load = {
                Net.apiService.fetchUpgrade()
            }, done = {
                if (it.result != null && it.status == 0) {
                    // Only a non-null result with status 0 emits HasNewVersion; any other response
                    // is silently ignored.
                    val upgrade = it.result as Upgrade
                    sendEvent(Event.HasNewVersion(upgrade))
                }
            })
    }

    private fun fetchPackageInfo() {
        if (LoginClient.isLogin()) {
            viewModelScope.doRequest(onCall = { Net.apiService.fetchPackage() }, onSuccess = { response ->
                val packageInfoResponse = response

                if (packageInfoResponse != null) {
                    val packageInfo = packageInfoResponse.data

                    // When the response or its data is null, the previous packageInfo stays in
                    // state; the same holds when logged out, since no request is made.
                    if (packageInfo != null) {
                        mutableStateFlow.update { it.copy(packageInfo = packageInfo) }
                    }
                }

            })
        }

    }

    private fun refreshState() {
        val user = if (LoginClient.isLogin()) {
            User(
                avatar = LoginClient.getUserHeaderImageUrl() ?: "",
                nickname = LoginClient.getNickname() ?: LoginClient.getUserName() ?: "未设置用户名",
                userId = LoginClient.getUserID()
            )
        } else {
            User()
        }
        val notLoggedInFlag = !LoginClient.isLogin()
        // Logging out clears the notice so the service tag does not carry over; logged in, the
        // existing notice is kept.
        mutableStateFlow.update { it.copy(user = user, myServiceNotice = if (notLoggedInFlag) "" else it.myServiceNotice) }
        // Both fetches start after the user is written, and their results update separate fields,
        // so their arrival order does not matter.
        fetchMenuItems()
        fetchPackageInfo()
    }
    /**
     * Only MyServiceInfo entries are rebuilt; all other options are kept as they are.
     */
    private fun updateMyServiceInfoTag() {
        mutableStateFlow.update { state ->
            val newOptions = state.options.map {
                if (it is ProfileOption.MyServiceInfo) {
                    ProfileOption.MyServiceInfo(state.myServiceNotice.isNotEmpty())
                } else it
            }.toMutableList()
            state.copy(options = newOptions)
        }
    }

    /**
     * Starts the launch activity in a fresh task and then kills the current process; if there is
     * no launch intent nothing happens, and exceptions are printed and swallowed.
     */
    fun exitAndRestartApp(context: Context) {
        try {
            val packageName = context.packageName
            val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
            launchIntent?.let {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(it)
                Process.killProcess(Process.myPid())
                exitProcess(0) // 关闭整个进程
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
