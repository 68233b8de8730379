/*
 * Parcelable data holder with an optional title tag, a page-source string, and streaming and
 * generation flags.
 */
package com.dortefen.vshow.ui.new_ui.xhs.v2

import android.os.Parcelable
import com.dortefen.vshow.app.data.model.TitleTag
import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val titleTag: TitleTag?=null,
    val isStreamingDone: Boolean=true,
    val pageFrom: String="",
    val genDone: Boolean=false,
) :Parcelable
