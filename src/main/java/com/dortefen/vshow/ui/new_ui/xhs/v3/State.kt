/*
 * Screen state made Parcelable through @Parcelize so it can be saved and restored; streaming
 * starts out marked as done.
 */
package com.dortefen.vshow.ui.new_ui.xhs.v3

import android.os.Parcelable

import com.dortefen.vshow.app.data.model.TitleTagV3

import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val titleTag: TitleTagV3? = null,
    val isStreamingDone: Boolean = true,

    val pageFrom: String = "",

    val genDone: Boolean = false,

    ) : Parcelable
