/*
 * Defines the actions the live view model accepts; currently the only one is a status change.
 */
package com.dortefen.vshow.ui.new_ui.record.live

import com.dortefen.vshow.app.data.enums.LiveStreamingStatus

sealed class Action {
    data class ChangeStatus(val status: LiveStreamingStatus) : Action()
}
