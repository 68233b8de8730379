/*
 * Parcelable screen state that holds the pending style choice, null when none is picked.
 */
package com.dortefen.vshow.ui.new_ui.xhs.creation.fragment.style

import android.os.Parcelable

import com.dortefen.vshow.app.data.model.XhsCreationStyle

import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val style: XhsCreationStyle? = null
): Parcelable
