/*
 * Inputs the activity sends to FlowViewModel: the video URL and id, plus internal start and stop
 * requests.
 */
package com.dortefen.vshow.ui.feature.flow

sealed class FlowAction {

    data class SetFlowVideoAction(val url: String, val id: Int) : FlowAction()

    sealed class Internal : FlowAction() {
        data object StartFlowAction : Internal()

        data object StopFlowAction : Internal()
    }
}
