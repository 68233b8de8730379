/*
 * Parcelable state pairing a mutable list of message items with a flag that says whether a toast
 * is needed.
 */
package com.dortefen.vshow.ui.new_ui.sse

import android.os.Parcelable
import com.dortefen.vshow.ui.new_ui.sse.model.MessageItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val message: MutableList<MessageItem> = mutableListOf(),
    val needToast: Boolean = false
) : Parcelable
