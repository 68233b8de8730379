/*
 * Parcelable view state holding the video URL and id, defaulting to empty and -1.
 */
package com.dortefen.vshow.ui.feature.flow

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlowState(val flowVideo: String = "", val id: Int = -1) : Parcelable
