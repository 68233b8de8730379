/*
 * Holds a user's profile fields and whether a login is active.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import com.dortefen.loginsdk.external.LoginClient
import kotlinx.parcelize.Parcelize

/**
 * The isLogin default calls LoginClient.isLogin() at each construction that omits it, so it
 * captures the login state at that moment.
 */
@Parcelize
data class User(
    val avatar: String = "",
    val nickname: String = "",
    val userId: String = "",
    var isLogin: Boolean = LoginClient.isLogin(),
) : Parcelable
