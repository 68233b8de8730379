/*
 * Defines the closed set of one-off events for a management screen: some carry server credentials,
 * a string resource id, a flow URL with its id or plain message text, while the objects carry no
 * data.
 */
package com.dortefen.vshow.ui.feature.management

import androidx.annotation.StringRes

sealed class ManagementEvent {


    data class UpdateServerEvent(val server: String, val secret: String) : ManagementEvent()

    data class ResMessageIdEvent(@StringRes val messageId: Int) : ManagementEvent()

    data class NavigateToFlowEvent(val url: String, val id: Int) : ManagementEvent()

    data class ContentMessageEvent(val message: String) : ManagementEvent()

    sealed class Internal : ManagementEvent() {

        data object NavigateToLiveStreamingEvent : ManagementEvent()

        data object ShowLoadingEvent : ManagementEvent()

        data object HideLoadingEvent : ManagementEvent()

        data object DouyinTipEvent : ManagementEvent()

        data object ShowVideoPickerEvent : ManagementEvent()
    }

}
