/*
 * Parcelable screen state: optional title and tag data, a streaming-finished flag that defaults to
 * true, page origin and generation-done flag.
 */
package com.dortefen.vshow.ui.new_ui.xhs.steam_note

import android.os.Parcelable

import com.dortefen.vshow.app.data.model.TitleTag

import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
  val titleTag: TitleTag? = null,
  val isStreamingDone: Boolean = true,
  val pageFrom: String = "",
  val genDone: Boolean = false
) : Parcelable
