/*
 * Screen state for PremiumActivity, starting with a default User and Parcelable for saving.
 */
package com.dortefen.vshow.ui.new_ui.equity.premium

import android.os.Parcelable
import com.dortefen.vshow.app.data.model.User
import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val user: User = User()
) : Parcelable
