/*
 * A Parcelable screen state, made with @Parcelize so it can go into a Bundle. It holds only a tag.
 */
package com.dortefen.vshow.ui.new_ui.permissions_agreement

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PermissionManagementState(
    val tag: String = ""
) : Parcelable
