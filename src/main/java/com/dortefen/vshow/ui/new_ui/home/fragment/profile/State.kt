/*
 * Parcelable profile screen state; every field has a default, so State() gives a usable starting
 * value.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.profile

import android.os.Parcelable
import com.dortefen.vshow.app.data.PackageInfo
import com.dortefen.vshow.app.data.constant.Profile
import com.dortefen.vshow.app.data.model.ProfileOption
import com.dortefen.vshow.app.data.model.User
import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val options: MutableList<ProfileOption> = Profile.DEFAULT.toMutableList(),
    val user: User = User(),
    val supportQrCode: String = System.getProperty("vshow.cdn.host", "https://cdn.example/") + "image/support_qr_code.png",
    val hasAiService: Boolean = false,
    val packageInfo: PackageInfo? = null,
    val myServiceNotice: String = ""
) : Parcelable
