/*
 * Builds the user part of the state once, when the ViewModel is created. syncUser reads the login
 * data from LoginClient, wraps it in a User and writes it into the state flow that PremiumActivity
 * collects.
 */
package com.dortefen.vshow.ui.new_ui.equity.premium

import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.model.User
import kotlinx.coroutines.flow.update

class PremiumViewModel : VShowViewModel<State, Event, Action>(
    initialState = State()
) {

    init {
        syncUser()
    }

    override fun dispatchAction(action: Action) {
    }

    private fun syncUser() {
        // A logged-out session yields the default User().
        val user = if (LoginClient.isLogin()) {
            val avatar = LoginClient.getUserHeaderImageUrl() ?: ""
            // The nickname falls back to the user name, then to a fixed placeholder, so it is
            // never null.
            val nickname = LoginClient.getNickname()
                ?: LoginClient.getUserName()
                ?: "未设置用户名"
            val userId = LoginClient.getUserID()

            User(avatar, nickname, userId)
        } else User()
        // copy replaces only user and keeps any other State fields.
        mutableStateFlow.update {
            it.copy(user = user)
        }
    }
}
