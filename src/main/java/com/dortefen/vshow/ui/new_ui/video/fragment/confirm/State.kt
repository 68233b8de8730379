package com.dortefen.vshow.ui.new_ui.video.fragment.confirm

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelable screen state holding a tab list, which is empty by default.
 */
@Parcelize
data class State(
                 val tabs : List<String> = arrayListOf()
): Parcelable
