/*
 * One-off events FlowActivity handles: a toast message, or stop and finish.
 */
package com.dortefen.vshow.ui.feature.flow

sealed class FlowEvent {

    data object StopFlowEvent : FlowEvent()

    data class ContentMessageEvent(val message: String) : FlowEvent()
}
