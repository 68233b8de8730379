/*
 * Holds the live page's status, which starts as reserved; it is Parcelable so it can be stored in
 * a Bundle.
 */
package com.dortefen.vshow.ui.new_ui.record.live

import android.os.Parcelable
import com.dortefen.vshow.app.data.enums.LiveStreamingStatus
import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val status: LiveStreamingStatus = LiveStreamingStatus.reserved
) : Parcelable
