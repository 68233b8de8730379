/*
 * Holds the metadata of one recorded audio clip, parcelable so it can pass between Android
 * components.
 */
package com.dortefen.vshow.ui.new_ui.recorder_audio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecordedAudio(
    val filePath: String = "",
    val fileName: String = "",
    val duration: Float = 0f,
    val uploadUrl: String = "",
    val fileSize: Long = 0L,
) : Parcelable
